package app.device

import java.util.Locale

/**
 * Reads the display name of the default locale.
 */
internal class LocaleNameLoader : suspend () -> String {
    /**
     * The default is read on every call, so a locale change shows next time.
     */
    override suspend fun invoke(): String = Locale.getDefault().displayName
}
