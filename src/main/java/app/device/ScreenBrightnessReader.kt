package app.device

/**
 * Reads the "screen_brightness" setting as a string through the evaluator settings.
 */
internal class ScreenBrightnessReader(private val settings: EvaluatorSettings) {

    suspend fun execute(): String? {
        return settings.settings.getStringSetting("screen_brightness")
    }
}
