package app.device

import java.io.BufferedReader
import kotlinx.coroutines.Job

/**
 * A consumer that processes a [BufferedReader] by executing an action and then cleaning up resources.
 * After the primary action it cancels a coroutine job and destroys a process.
 *
 * @property readerAction The main logic to execute with the BufferedReader.
 * @property job A coroutine Job to be cancelled after the action.
 * @property process A Process to be destroyed after the action.
 */
internal class ReaderConsumer(
    private val readerAction: (BufferedReader) -> Unit,
    private val job: Job,
    private val process: Process
) : (BufferedReader) -> Unit {

    /**
     * Executes the primary reader action and then performs cleanup.
     *
     * @param reader The BufferedReader to consume.
     */
    override fun invoke(reader: BufferedReader) {
        // The job is cancelled and the process is destroyed even if readerAction throws,
        // because the cleanup is in a finally block.
        try {
            readerAction(reader)
        } finally {
            job.cancel()
            process.destroy()
        }
    }
}
