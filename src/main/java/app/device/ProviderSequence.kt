package app.device

import android.location.Criteria
import android.location.LocationManager
import kotlin.sequences.SequenceScope

// Yields location providers in order of preference: the OS's best fine-accuracy provider,
// then the well-known fallbacks, then whatever other providers the system reports.
private suspend fun SequenceScope<String>.providerSequence(locationManager: LocationManager){
    val criteria = Criteria().apply {
        accuracy = Criteria.ACCURACY_FINE
    }
    // Passing true considers only enabled providers; null means none matched, so fused comes
    // first.
    val bestProvider = locationManager.getBestProvider(criteria, true)

    val primary = if (bestProvider != null) {
        Logger.debug("""OS reports best provider for ACCURACY_FINE is "$bestProvider"""")
        bestProvider
    } else {
        LocationManager.FUSED_PROVIDER
    }

    yield(primary)

    Logger.debug("Trying fallbacks in order of preference")

    val otherProviders = setOf(
        LocationManager.FUSED_PROVIDER,
        LocationManager.GPS_PROVIDER,
        LocationManager.NETWORK_PROVIDER,
    )

    // Set subtraction keeps primary from repeating, and setOf keeps insertion order: fused, GPS,
    // network.
    yieldAll(otherProviders - primary)

    Logger.debug("Trying any remaining fallbacks")

    // Removes every provider already yielded, so each name appears once.
    yieldAll(locationManager.allProviders - otherProviders - primary)
}
