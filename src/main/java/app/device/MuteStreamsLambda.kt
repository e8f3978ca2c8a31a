/*
 * Reads the mute_streams_affected string setting from the current evaluator settings, possibly
 * returning null.
 */
package app.device

internal class MuteStreamsLambda(private val settingsSource: EvaluatorSettings) : suspend () -> String? {

    override suspend fun invoke(): String? {
        val settings = settingsSource.settings
        return settings.getStringSetting("mute_streams_affected")
    }
}
