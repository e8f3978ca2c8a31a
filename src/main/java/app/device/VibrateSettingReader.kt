package app.device

/** Reads the vibrate_on system setting as stored; null when it is not set. */
internal class VibrateSettingReader(private val host: EvaluatorSettings) {
    suspend fun gather(): String? = host.settings.getStringSetting("vibrate_on")
}
