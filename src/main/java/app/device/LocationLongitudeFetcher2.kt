/*
 * Awaits the deferred location and yields its longitude as a string, or null if absent.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LocationLongitudeFetcher2(
        private val deferred: Deferred<Location?>
) {
    suspend operator fun invoke(): String? =
            deferred.await()?.longitude?.toString()
}
