/*
 * Reads the integer "wait_for_debugger" setting and returns it as a nullable Number.
 */
package app.device

internal class DebuggerWaitProbe(private val settingsOwner: EvaluatorSettings) {

    suspend fun check(): Number? {
        return settingsOwner.settings.getIntSetting("wait_for_debugger")
    }
}
