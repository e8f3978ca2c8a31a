package app.device

import java.util.Locale

/** Returns the language of the default locale. */
internal class LanguageProbe : suspend () -> String {
    /**
     * Read on every call, so later locale changes are picked up.
     */
    override suspend fun invoke(): String =
        Locale
            .getDefault()
            .language
}
