package app.device

import android.provider.Settings

/**
 * Reads the airplane mode setting.
 */
internal class AirplaneModeQuery(private val settingsHolder: SystemPropertyReader) {
    /**
     * Returns the raw stored value as a string, not parsed to a boolean.
     */
    suspend fun query(): String? = settingsHolder.settings.getGlobalString(Settings.Global.AIRPLANE_MODE_ON)
}
