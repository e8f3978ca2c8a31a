/*
 * Waits for a shared deferred location and returns its latitude as text, or null when no location
 * arrives.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LatitudeFetcher2(
    private val locationDeferred: Deferred<Location?>
) {
    suspend operator fun invoke(): String? =
        locationDeferred.await()?.latitude?.toString()
}
