/*
 * Restarts the stats load for a SdkInitializer and stores the new job on it.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class RefreshJobLambda(
    private val controller: SdkInitializer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancels any earlier load before its job reference is overwritten.
        controller.job?.cancel()
        controller.job = ApiStatsStore.startStatsLoad(
            controller.scope,
            controller.storage
        )
    }
}
