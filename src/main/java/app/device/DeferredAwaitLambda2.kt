/*
 * Suspends until the deferred partition info completes, then returns its dirUpdateTimestamp.
 */
package app.device

import kotlinx.coroutines.Deferred

internal class DeferredAwaitLambda2(private val deferred: Deferred<DataPartitionInfo>) : suspend () -> String? {
    override suspend operator fun invoke(): String? {
        return deferred.await()?.dirUpdateTimestamp
    }
}
