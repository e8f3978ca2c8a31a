/*
 * Awaits the deferred partition info and yields its dirCreationTimestamp, or null.
 */
package app.device

import kotlinx.coroutines.Deferred

class DeferredValueLambda(private val deferred: Deferred<DataPartitionInfo?>) {
    suspend operator fun invoke() = deferred.await()?.dirCreationTimestamp
}
