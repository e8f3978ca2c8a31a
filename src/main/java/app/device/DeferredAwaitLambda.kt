/*
 * Awaits the deferred partition info and returns its dirUpdateTimestamp, or null when that info is
 * absent.
 */
package app.device

import kotlinx.coroutines.Deferred

internal class DeferredAwaitLambda(private val deferred: Deferred<DataPartitionInfo?>) : suspend () -> String? {
    override suspend operator fun invoke() = deferred.await()?.dirUpdateTimestamp
}
