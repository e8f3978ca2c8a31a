package app.device

import java.io.BufferedReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShellCommandRunner(
    private val command: Array<String>,
    private val timeoutMillis: Long,
    private val onOutput: (BufferedReader) -> Unit,
) {
    // Starts the command on the IO dispatcher, schedules the timeout job and
    // hands the process output to the supplied callback.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Starting the process on IO keeps a blocking start off the caller's dispatcher.
        val process = withContext(Dispatchers.IO) {
            RunCommandCoroutine(command)(this)
        }
        // Launched after the process exists so the timeout runs alongside reading its output.
        val destroyJob: Job = scope.launch { DestroyProcessAfterDelay(timeoutMillis, process).execute(this) }
        process.useProcessReader(block = ReaderConsumer(onOutput, destroyJob, process))
    }
}
