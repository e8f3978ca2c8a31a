package app.device

import android.os.Build

internal class FetchValueAction {
    // Routes a call by its key to the matching member.
    private suspend fun dispatchFetch(i: Int, vararg args: Any?): Any? =
        when (
            i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())
        ) {
            2 -> {
                FetchValueAction()
            }

            3 -> {
                invoke()
            }

            4 -> {
                // Runs the body on a fresh copy of this action.
                (dispatchFetch(103064) as FetchValueAction).dispatchFetch(27797, Unit)
            }

            5 -> {
                // The class holds no state, so every copy fetches the same way.
                Build.VERSION.SECURITY_PATCH
            }

            else -> null
        }

    /**
     * The cast to non-null String throws if the selected branch returns null.
     */
    suspend fun invoke(): String =
        dispatchFetch(74116) as String

    suspend fun dispatch(i: Int, vararg args: Any?): Any? =
        dispatchFetch(i, *args)
}
