/*
 * Reports the PowerManager's location power-save mode as the name of its constant, or null below
 * Android P, where that property does not exist.
 */
package app.device

import android.os.Build
import android.os.PowerManager

internal class LocationModeLookup(private val powerManager: PowerManager) {
    /**
     * Any mode not matched by the four branches falls to the else branch and is reported as
     * LOCATION_MODE_NO_CHANGE.
     */
    suspend fun lookup(): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        when (powerManager.locationPowerSaveMode) {
            PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF"
            PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF"
            PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "LOCATION_MODE_FOREGROUND_ONLY"
            PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
            else -> "LOCATION_MODE_NO_CHANGE"
        }
    } else {
        null
    }
}
