/*
 * Suspending supplier that reports the app context's night-mode setting as one of three fixed
 * strings.
 */
package app.device

import android.content.res.Configuration

internal class NightModeLambda : suspend () -> String {
    private val deviceConfigCollector: InstructionSyncTask

    constructor(deviceConfigCollector: InstructionSyncTask) {
        this.deviceConfigCollector = deviceConfigCollector
    }

    public override suspend fun invoke(): String {
        // The mask keeps only the night bits of uiMode, so a night UI gives UI_MODE_NIGHT_YES
        // whatever the type bits are; any other value maps to nightmode_undefined.
        val nightMode = deviceConfigCollector.appContext
            .resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (nightMode) {
            Configuration.UI_MODE_NIGHT_NO -> "nightmode_disabled"
            Configuration.UI_MODE_NIGHT_YES -> "nightmode_enabled"
            else -> "nightmode_undefined"
        }
    }

}
