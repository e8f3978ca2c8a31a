/*
 * Reads the mode_ringer_streams_affected setting as a string, possibly null.
 */
package app.device

internal class RingerModeReader(private val source: EvaluatorSettings) {
    suspend operator fun invoke(): String? = source.settings.getStringSetting("mode_ringer_streams_affected")
}
