package app.device

import android.provider.Settings

class AlwaysFinishActivitiesLoader(private val settings: SystemPropertyReader) {
    /**
     * Reads Settings.Global.ALWAYS_FINISH_ACTIVITIES through the reader; the result type is
     * getGlobalString's.
     */
    suspend operator fun invoke() = settings.settings.getGlobalString(Settings.Global.ALWAYS_FINISH_ACTIVITIES)
}
