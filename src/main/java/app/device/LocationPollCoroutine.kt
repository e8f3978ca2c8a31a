/*
 * Gets a device location by polling a chosen provider with a timeout while a network-based lookup
 * runs at the same time in the given scope. A provider fix wins and cancels the network job;
 * otherwise the network job's result is awaited.
 */
package app.device

import android.location.Location
import android.location.LocationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

internal class LocationPollCoroutine(
    private val locator: LocationProvider,
) : suspend (CoroutineScope) -> Location? {
    override suspend fun invoke(scope: CoroutineScope): Location? {
        val locationManager: LocationManager = locator.appContext.getSystemService(LocationManager::class.java)
        val provider = locator.selectProvider(locationManager)
        // The network lookup runs in parallel and serves as the fallback for the provider poll.
        val async =
            scope.async {
                NetworkLocationStep(provider, locator, locationManager)()
            }
        // Null here, from a timeout or from the poll itself, makes the network step's result the
        // answer. Only a timeout is caught; other exceptions propagate.
        val location =
            try {
                with(locator) { locator.fetchLocationWithTimeout(locationManager, provider) }
            } catch (e: TimeoutCancellationException) {
                Logger.log("Polling of location provider $provider timed out after 5000ms." +
                    "A fallback value from network will be used (if different).")
                null
            }
        val result: Location?
        if (location != null) {
            // Stops the network lookup so it does not keep running after the provider already
            // supplied a fix.
            async.cancel("$location finished first")
            result = location
        } else {
            // Suspends until the network step finishes, and its result may itself be null.
            result = async.await()
        }
        return result
    }
}
