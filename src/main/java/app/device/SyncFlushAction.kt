package app.device

import kotlinx.coroutines.CoroutineScope

internal class SyncFlushAction(
    private val owner: SecurityFacade
) {
    // Routes a call by its key to the matching member.
    private suspend fun dispatchSync(i: Int, vararg args: Any?): Any? =
        when (
            i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())
        ) {
            2 -> {
                // The copy holds the same owner reference, so work on it acts on this SecurityFacade.
                SyncFlushAction(owner)
            }

            3 -> {
                invoke(args[0] as CoroutineScope)
            }

            4 -> {
                // Runs the body on a fresh copy of this action.
                (dispatchSync(24320, args[0]) as SyncFlushAction).dispatchSync(37061, Unit)
            }

            5 -> {
                // Reads no arguments; the scope given to invoke is not passed on.
                owner.prepareSession()
            }

            else -> null
        }

    suspend fun invoke(scope: CoroutineScope): Any? =
        dispatchSync(88012, scope)

    suspend fun dispatch(i: Int, vararg args: Any?): Any? =
        dispatchSync(i, *args)
}
