package app.device

import android.os.Build

/**
 * Provides [Build.DEVICE] passed through [sha256].
 */
internal class DeviceNameStep {
    /**
     * Only the sha256() result of Build.DEVICE is returned, never the raw name.
     */
    suspend operator fun invoke(): String {
        return Build.DEVICE.sha256()
    }
}
