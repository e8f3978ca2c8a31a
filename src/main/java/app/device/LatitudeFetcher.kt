package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

/**
 * Fetches the latitude value from a [Deferred<Location>] instance.
 *
 * @property locationDeferred The deferred task that will eventually produce a Location object.
 */
internal class LatitudeFetcher(private val locationDeferred: Deferred<Location?>) {

    /**
     * Waits for the location to be available and returns the latitude as a String.
     *
     * @return The latitude of the location as a [String], or `null` if the location is not available.
     */
    suspend fun execute(): String? {
        // await suspends until the deferred completes and rethrows its exception if it failed or
        // was cancelled.
        val location = locationDeferred.await()
        // A null location gives null, never a default coordinate.
        return location?.latitude?.toString()
    }
}
