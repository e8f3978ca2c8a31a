package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Thin wrapper around [Runtime.exec] that executes a command.
 */
internal class RunCommandCoroutine(private val command: Array<String>) : suspend (CoroutineScope) -> Process {
    /** Executes the command and returns the running [Process]. */
    override suspend fun invoke(scope: CoroutineScope): Process = Runtime.getRuntime().exec(command)
}
