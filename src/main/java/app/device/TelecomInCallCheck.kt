/*
 * Suspend lambda that reports whether TelecomManager says TTY is supported, using the application
 * context held by a TelephonyInfoCollector. Its overrides go through dispatch, which copies the
 * lambda for a new continuation, starts the copy with a Unit result, or runs the single-state
 * body. The result is null on API levels below 28 or when no TelecomManager is available, and
 * otherwise the Boolean from isTtySupported.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class TelecomInCallCheck(
    private val owner: TelephonyInfoCollector,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    /**
     * Only 0 is a valid state; any other value makes the body throw.
     */
    var label = 0
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        2 -> {
            TelecomInCallCheck(owner, args[0] as Continuation<Any?>)

        }
        3 -> {
            invoke(args[0] as Continuation<Boolean>)
        }
        4 -> {
            (create(args[0] as Continuation<Any?>) as TelecomInCallCheck).invokeSuspend(Result.success(kotlin.Unit))
        }
        5 -> {
            val result = args[0]
            when (label) {
                0 -> {
                    (result as Result<*>).getOrThrow()
                    // Stays null on the skipped paths, so callers must handle null as well as true
                    // and false.
                    var ttySupported: Any? = null
                    // Example: on API 27 this branch is skipped and the lambda returns null, not
                    // false.
                    if (Build.VERSION.SDK_INT >= 28) {
                        val appContext: Context = owner.appContext
                        // ContextCompat.getSystemService returns null instead of throwing when the
                        // service is absent, which the null check below relies on.
                        val manager = ContextCompat.getSystemService(appContext, TelecomManager::class.java)
                        if (manager != null) {
                            ttySupported = manager.isTtySupported
                        }
                    }
                    ttySupported
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        else -> null
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        dispatch(69482, completion) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        dispatch(48639, p1)

    fun invoke(completion: Continuation<Boolean>): Any? =
        dispatch(107698, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(92645, result)
}
