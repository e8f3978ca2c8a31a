package app.device

/** Reads the screen_brightness_mode system setting as stored; null when it is not set. */
internal class BrightnessModeProbe(private val host: EvaluatorSettings) {
    suspend fun gather(): String? = host.settings.getStringSetting("screen_brightness_mode")
}
