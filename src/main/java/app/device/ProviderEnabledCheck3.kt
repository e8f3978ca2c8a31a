/*
 * Wraps LocationManager.isProviderEnabled as a function from a provider name to whether that
 * provider is enabled.
 */
package app.device

import android.location.LocationManager

internal class ProviderEnabledCheck3(private val locationManager: LocationManager) : (String) -> Boolean {
    override fun invoke(provider: String): Boolean = locationManager.isProviderEnabled(provider)
}
