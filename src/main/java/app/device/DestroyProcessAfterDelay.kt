package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * This class is responsible for terminating a process after a specified delay.
 * @property delayMillis The time in milliseconds to wait before killing the process.
 * @property process The process object to be terminated.
 */
internal class DestroyProcessAfterDelay(private val delayMillis: Long, private val process: Process) {

    /**
     * Executes the logic to delay and then destroy the process.
     */
    suspend fun execute(scope: CoroutineScope) {
        // delay is cancellable, so if the calling coroutine is cancelled before the timeout ends,
        // destroy is skipped and the process keeps running.
        delay(delayMillis)
        process.destroy()
    }
}
