/*
 * Adapts LocationManager into a function from provider name to that provider's last known
 * location, or null.
 */
package app.device

import android.location.Location
import android.location.LocationManager

internal class LastLocationLookup(
    private val manager: LocationManager,
) : (String) -> Location? {
    override fun invoke(provider: String): Location? {
        return manager.getLastKnownLocation(provider)
    }
}
