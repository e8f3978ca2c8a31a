package app.device

import android.os.Build

/**
 * Delivers [Build.VERSION.RELEASE] passed through [sha256Hex].
 */
internal class OsVersionFetcher {

    /**
     * `invoke` returns the encoded operating system version.
     */
    suspend operator fun invoke(): String = TextCodec.sha256Hex(Build.VERSION.RELEASE)
}
