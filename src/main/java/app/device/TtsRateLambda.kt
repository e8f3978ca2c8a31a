/*
 * Reads the secure setting tts_default_rate on each call, and the result may be null.
 */
package app.device

internal class TtsRateLambda(
    private val settings: SystemPropertyReader
) : suspend () -> String? {
    override suspend fun invoke(): String? = settings.settings.getSecureString("tts_default_rate")
}
