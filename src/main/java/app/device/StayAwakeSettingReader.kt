/*
 * Returns the global stay_on_while_plugged_in setting as a raw, unparsed string.
 */
package app.device

internal class StayAwakeSettingReader(
    private val settings: SystemPropertyReader,
) {
    suspend fun read(): String? {
        return settings.settings.getGlobalString("stay_on_while_plugged_in")
    }
}
