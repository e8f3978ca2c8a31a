package app.device

import android.os.PowerManager

internal class PowerSaveCheck2(private val powerManager: PowerManager) {
    /**
     * The result is the device-idle state, not a power-save query.
     */
    suspend operator fun invoke(): Boolean = powerManager.isDeviceIdleMode
}
