/*
 * Reports the device thermal status from PowerManager as a constant-name string, or null before
 * Android Q.
 */
package app.device

import android.os.Build
import android.os.PowerManager

class ThermalStatusReader(private val powerManager: PowerManager) {
    suspend operator fun invoke(): String? {
        var result: String? = null
        // currentThermalStatus exists only from API 29, so older devices skip the read and return
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val status = powerManager.currentThermalStatus
            // Any value outside 0..6, for example 7, falls to else and yields THERMAL_STATUS_NONE.
            result = when (status) {
                0 -> "THERMAL_STATUS_NONE"
                1 -> "THERMAL_STATUS_LIGHT"
                2 -> "THERMAL_STATUS_MODERATE"
                3 -> "THERMAL_STATUS_SEVERE"
                4 -> "THERMAL_STATUS_CRITICAL"
                5 -> "THERMAL_STATUS_EMERGENCY"
                6 -> "THERMAL_STATUS_SHUTDOWN"
                else -> "THERMAL_STATUS_NONE"
            }
        }
        return result
    }
}
