package app.device

import kotlinx.coroutines.CoroutineScope

internal class AvailabilityCheck(private val manager: TelemetryManager) {
    /**
     * The answer comes straight from manager.apiCore.isReady, with no caching or fallback.
     */
    suspend operator fun invoke(scope: CoroutineScope): Boolean = this.manager.apiCore.isReady()
}
