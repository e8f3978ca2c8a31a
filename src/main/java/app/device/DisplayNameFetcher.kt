/*
 * Returns Build.DISPLAY passed through TextCodec.sha256Hex, never the raw display string.
 */
package app.device

import android.os.Build
import app.device.TextCodec.sha256Hex

internal object DisplayNameFetcher {
    suspend operator fun invoke(): String {
        return sha256Hex(Build.DISPLAY)
    }
}
