package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

/**
 * Abstraction for location mgt.
 *
 * @property locationDeferred - deferred location the altitude is read from.
 */

internal class LocationAltitudeTask(private val locationDeferred: Deferred<Location?>) {
    /**
     * Suspends until the location resolves; a null location gives null instead of a string.
     */
    suspend fun altitude(): String? = locationDeferred.await()?.altitude?.toString()
}
