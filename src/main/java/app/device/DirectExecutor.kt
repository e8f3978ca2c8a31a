package app.device

import java.util.concurrent.Executor

/**
 * Runs each command synchronously on the calling thread.
 */
internal object DirectExecutor : Executor {
    /**
     * The command runs before execute returns, and any exception it throws reaches the caller.
     */
    override fun execute(command: Runnable) = command.run()
}
