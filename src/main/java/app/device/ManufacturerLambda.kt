/*
 * Returns Build.MANUFACTURER passed through TextCodec.sha256Hex, never the raw string.
 */
package app.device

import android.os.Build

internal class ManufacturerLambda {

    suspend fun invoke(): String {
        return TextCodec.sha256Hex(Build.MANUFACTURER)
    }
}
