package app.device

import kotlinx.coroutines.CoroutineScope

internal class ScopedBlockRunner<T : Any>(
    private val count: Int,
    private val block: suspend CoroutineScope.() -> T
) {
    // Routes a call by its key to the matching member.
    private suspend fun dispatchRun(i: Int, vararg args: Any?): Any? =
        when (
            i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())
        ) {
            2 -> {
                // The copy keeps this count and the same block lambda, not a duplicate.
                ScopedBlockRunner(count, block)
            }

            3 -> {
                invoke(args[0] as CoroutineScope)
            }

            4 -> {
                // Runs the body on a fresh copy of this runner.
                (dispatchRun(13898, args[0]) as ScopedBlockRunner<*>).dispatchRun(11585, Unit)
            }

            5 -> {
                // Reads no arguments, so the scope given to invoke never reaches the block.
                CoroutineBridge.runSuspendInScope(count, block)
            }

            else -> null
        }

    suspend fun invoke(scope: CoroutineScope): Any? =
        dispatchRun(46324, scope)

    suspend fun dispatch(i: Int, vararg args: Any?): Any? =
        dispatchRun(i, *args)
}
