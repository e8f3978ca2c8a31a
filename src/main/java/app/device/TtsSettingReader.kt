/*
 * Returns the secure tts_enabled_plugins setting as a raw, unparsed string.
 */
package app.device

internal class TtsSettingReader(
    private val settings: SystemPropertyReader,
) {
    suspend fun read(): String? {
        return settings.settings.getSecureString("tts_enabled_plugins")
    }
}
