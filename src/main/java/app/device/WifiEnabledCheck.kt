/*
 * Suspend lambda that returns WifiManager.isPreferredNetworkOffloadSupported for the application
 * context held by a NetworkStateReporter. Its overrides route through dispatch, whose branches
 * make a copy for a new continuation, start that copy with a Unit result, or run the one-state
 * body, which completes without suspending. Unlike the TTY check, no API-level guard or null
 * result applies here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.net.wifi.WifiManager
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class WifiEnabledCheck(
    private val owner: NetworkStateReporter,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    /**
     * Only 0 is a valid state; any other value makes the body throw.
     */
    var label = 0
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        2 -> {
            WifiEnabledCheck(owner, args[0] as Continuation<Any?>)

        }
        3 -> {
            invoke(args[0] as Continuation<Boolean>)
        }
        // Backs the typed invoke: a fresh copy starts from state 0 with a Unit result.
        4 -> {
            (create(args[0] as Continuation<Any?>) as WifiEnabledCheck).invokeSuspend(Result.success(kotlin.Unit))
        }
        5 -> {
            val result = args[0]
            when (label) {
                // A failure delivered on resume is rethrown first; the Wi-Fi value then becomes
                // the lambda's result directly.
                0 -> {
                    (result as Result<*>).getOrThrow()
                    // A missing Wi-Fi service throws here.
                    PermissionChecker.systemService(owner.appContext, WifiManager::class).isPreferredNetworkOffloadSupported
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        else -> null
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        dispatch(35900, completion) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        dispatch(61377, p1)

    fun invoke(completion: Continuation<Boolean>): Any? =
        dispatch(69484, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(27797, result)
}
