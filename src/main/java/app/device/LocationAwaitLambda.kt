/*
 * Awaits the deferred location and returns its provider, or null when no location arrives.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

class LocationAwaitLambda(private val deferred: Deferred<Location?>) {
    suspend operator fun invoke(): String? {
        return deferred.await()?.provider
    }
}
