package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

/**
 * Suspend block that provides the device latitude as a string.
 *
 * @property deferredLocation The deferred location value.
 */
internal class LatitudeLookup(private val deferredLocation: Deferred<Location?>) : suspend () -> String {
    /**
     * Retrieves the latitude portion of the location as a string.
     *
     * @return The latitude value or "null" if the location is unavailable.
     */
    override suspend fun invoke(): String = deferredLocation.await()?.latitude.toString()
}
