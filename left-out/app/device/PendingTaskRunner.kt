package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [TelemetryManager.flushLogs] and completes with [Unit].
 */
internal class PendingTaskRunner(
        private val source: TelemetryManager
) {
    /**
     * Completes once flushLogs returns; its exceptions propagate to the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        source.flushLogs()
    }
}
