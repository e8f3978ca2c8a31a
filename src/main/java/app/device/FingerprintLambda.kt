/*
 * Returns the device build fingerprint passed through TextCodec.sha256Hex.
 */
package app.device

import android.os.Build

internal suspend fun fingerprintLambda(): String {
    val fingerprint = Build.FINGERPRINT
    return TextCodec.sha256Hex(fingerprint)
}
