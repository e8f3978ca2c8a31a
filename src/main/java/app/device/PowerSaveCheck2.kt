package app.device

import android.os.PowerManager

internal class PowerSaveCheck2(private val powerManager: PowerManager) {
    /**
     * The result comes from DeviceIdleCheck.isDeviceIdle, not from a power-save query.
     */
    suspend operator fun invoke(): Boolean = DeviceIdleCheck.isDeviceIdle(powerManager)
}
