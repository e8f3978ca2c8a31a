package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

/**
 * Reads the provider name of the awaited location.
 */
internal class ProviderLoader(private val locationDeferred: Deferred<Location?>) : suspend () -> String? {
    /**
     * Suspends until the location is ready; a null location gives null.
     */
    override suspend fun invoke(): String? = locationDeferred.await()?.provider
}
