/*
 * Reads the skip_first_use_hints secure setting, which may be null.
 */
package app.device

internal class SkipFirstUseHints(private val storage: SystemPropertyReader) {
    suspend fun skipFirstUseHints(): String? =
        storage.settings.getSecureString("skip_first_use_hints")
}
