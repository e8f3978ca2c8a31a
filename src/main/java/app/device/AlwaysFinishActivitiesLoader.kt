package app.device

import android.provider.Settings

class AlwaysFinishActivitiesLoader(private val settings: SystemPropertyReader) {
    /**
     * Reads Settings.Global.ALWAYS_FINISH_ACTIVITIES through the reader; the result type is
     * readGlobalSetting's.
     */
    suspend operator fun invoke() = settings.settings.readGlobalSetting(Settings.Global.ALWAYS_FINISH_ACTIVITIES)
}
