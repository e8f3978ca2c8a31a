/*
 * Exposes the "vibrate_when_ringing" string setting as a suspend function that returns a nullable
 * String.
 */
package app.device

/**
 * Reads the "vibrate_when_ringing" setting.
 */
internal class ReadVibrateSettingLambda(private val settings: EvaluatorSettings) : suspend () -> String? {
    override suspend operator fun invoke(): String? = settings.settings.getStringSetting("vibrate_when_ringing")
}
