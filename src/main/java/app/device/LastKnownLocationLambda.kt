/*
 * Returns the location manager's last known fix for a named provider, or null when none is cached.
 */
package app.device

import android.location.Location
import android.location.LocationManager

internal class LastKnownLocationLambda(
    private val manager: LocationManager
) {

    operator fun invoke(provider: String): Location? {
        return manager.getLastKnownLocation(provider)
    }
}
