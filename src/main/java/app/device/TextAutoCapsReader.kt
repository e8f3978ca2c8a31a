package app.device

/** Reads the text_auto_caps system setting as stored; null when it is not set. */
internal class TextAutoCapsReader(private val host: EvaluatorSettings) {
    suspend fun gather(): String? = host.settings.getStringSetting("text_auto_caps")
}
