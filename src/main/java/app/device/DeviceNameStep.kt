package app.device

import android.os.Build

/**
 * Provides [Build.DEVICE] passed through SHA-256, as hex text.
 */
internal class DeviceNameStep {
    /**
     * Only the SHA-256 hex of Build.DEVICE is returned, never the raw name.
     */
    suspend operator fun invoke(): String {
        return TextCodec.sha256Hex(Build.DEVICE)
    }
}
