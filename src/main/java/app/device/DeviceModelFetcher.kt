/*
 * Yields the device's Build.MODEL after TextCodec.sha256Hex, never the raw model string.
 */
package app.device

import android.os.Build

internal class DeviceModelFetcher : suspend () -> String {
    override suspend fun invoke(): String = TextCodec.sha256Hex(Build.MODEL)
}
