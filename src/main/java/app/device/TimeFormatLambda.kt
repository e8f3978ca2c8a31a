/*
 * Returns the "time_12_24" string setting from the evaluator settings as it is, null included.
 */
package app.device

internal class TimeFormatLambda(
    private val settings: EvaluatorSettings,
) {
    suspend operator fun invoke(): String? {
        return settings.settings.getStringSetting("time_12_24")
    }
}
