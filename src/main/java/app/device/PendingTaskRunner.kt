package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [TelemetryManager.awaitLogs] (every log) and completes with [Unit].
 */
internal class PendingTaskRunner(
        private val source: TelemetryManager
) {
    /**
     * Completes once awaitLogs returns; its exceptions propagate to the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        source.awaitLogs()
    }
}
