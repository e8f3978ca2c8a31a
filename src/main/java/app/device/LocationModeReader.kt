/*
 * Reports whether location is on as a legacy location_mode string: on Android 9 and later it asks
 * LocationManager directly, while on older versions it returns the secure setting as stored.
 */
package app.device

import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

internal class LocationModeReader(
    private val context: AppLocationSettingsGate,
) {
    suspend fun read(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = ContextCompat.getSystemService(context.appContext, LocationManager::class.java)
            val enabled = manager?.isLocationEnabled
            // Reported in the legacy location_mode values: "3" when on, "0" when off
            when (enabled) {
                true -> "3"
                false -> "0"
                // Without a LocationManager service the state stays unknown, so null is returned
                // rather than "0".
                null -> null
            }
        } else {
            context.settings.settings.getSecureString("location_mode")
        }
    }
}
