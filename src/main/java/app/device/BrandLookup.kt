package app.device

import android.os.Build

/**
 * Suspend block returning [Build.BRAND] passed through [TextCodec.sha256Hex].
 */
internal class BrandLookup : suspend () -> String {

    /**
     * Only the hash leaves this block, never the raw brand.
     */
    override suspend fun invoke(): String = TextCodec.sha256Hex(Build.BRAND)
}
