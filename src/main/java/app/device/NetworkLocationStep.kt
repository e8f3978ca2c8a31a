package app.device

import android.location.Location
import android.location.LocationManager

/**
 * Fetches a location from the network provider unless [provider] already is the network provider.
 */
internal class NetworkLocationStep(
    private val provider: String,
    private val locationSource: LocationProvider,
    private val locationManager: LocationManager
) {
    suspend operator fun invoke(): Location? {
        // Returns null when provider is already the network provider, so the same provider is not
        // queried twice.
        return if (provider != LocationManager.NETWORK_PROVIDER) {
            with(locationSource) {
                locationSource.fetchLocationWithTimeout(
                    locationManager,
                    LocationManager.NETWORK_PROVIDER
                )
            }
        } else {
            null
        }
    }
}
