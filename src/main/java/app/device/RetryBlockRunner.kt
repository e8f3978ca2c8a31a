package app.device

import kotlinx.coroutines.CoroutineScope

internal class RetryBlockRunner<T : Any>(
    private val retries: Int,
    private val block: suspend CoroutineScope.() -> T
) {
    // Routes a call by its key to the matching member.
    private suspend fun dispatchRun(i: Int, vararg args: Any?): Any? =
        when (
            i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())
        ) {
            2 -> {
                // The copy shares the same block lambda and retry count.
                RetryBlockRunner(retries, block)
            }

            3 -> {
                invoke(args[0] as CoroutineScope)
            }

            4 -> {
                // Runs the body on a fresh copy of this runner.
                (dispatchRun(99590, args[0]) as RetryBlockRunner<*>).dispatchRun(5, Unit)
            }

            5 -> {
                // This branch reads no arguments, so the scope passed to invoke is not forwarded
                // to the block.
                CoroutineBridge.runSuspendInScope(retries, block)
            }

            else -> null
        }

    suspend fun invoke(scope: CoroutineScope): Any? =
        dispatchRun(4, scope)

    suspend fun dispatch(i: Int, vararg args: Any?): Any? =
        dispatchRun(i, *args)
}
