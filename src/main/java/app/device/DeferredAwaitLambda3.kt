package app.device

import kotlinx.coroutines.Deferred

internal class DeferredAwaitLambda3(
    private val deferred: Deferred<String?>,
) {
    /**
     * Suspends until the deferred completes and rethrows its failure if it failed.
     */
    suspend operator fun invoke(): String? = deferred.await()
}
