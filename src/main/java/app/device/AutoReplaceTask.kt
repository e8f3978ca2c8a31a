/*
 * Calling the task reads the host's "auto_replace" string setting and returns it, possibly null.
 */
package app.device

internal class AutoReplaceTask(
    private val host: EvaluatorSettings
) {
    suspend operator fun invoke(): String? {
        return host.settings.getStringSetting("auto_replace")
    }
}
