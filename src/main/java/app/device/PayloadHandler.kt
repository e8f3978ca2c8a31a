/*
 * Two-argument suspend lambda that rejects a null payload and otherwise hands it to
 * handler.handlePayload, returning what that call produces. Its overrides go through dispatch:
 * create builds a fresh copy for a new continuation and ignores the scope argument, the typed
 * invoke starts that copy with a Unit result, and invokeSuspend runs a two-state body. If
 * handlePayload suspends, the later resume enters state 1, which returns the delivered value or
 * rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class PayloadHandler(
    private val payload: ByteArray?,
    private val handler: MME,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before handlePayload is called, 1 after; any other value throws.
     */
    var label = 0
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        2 -> {
            PayloadHandler(payload, handler, args[1] as Continuation<Any?>)

        }
        3 -> {
            invoke(args[0] as CoroutineScope, args[1] as Continuation<Map<String, Any?>>)
        }
        4 -> {
            (create(args[0], args[1] as Continuation<Any?>) as PayloadHandler).invokeSuspend(Result.success(kotlin.Unit))
        }
        5 -> {
            val result = args[0]
            when (label) {
                0 -> {
                    (result as Result<*>).getOrThrow()
                    // Only a null payload is rejected; an empty array is passed on to
                    // handlePayload.
                    if (payload == null) throw InvalidParameterException("The payload from the server is null or empty")
                    // Set before the call so that, if handlePayload suspends and later resumes
                    // this lambda, the body enters state 1 instead of calling handlePayload a
                    // second time.
                    label = 1
                    (handler::handlePayload as (ByteArray?, Continuation<Any?>) -> Any?)(payload, this)

                }
                // Resume path: the delivered Result is unwrapped, returning its value or
                // rethrowing its exception.
                1 -> {
                    (result as Result<*>).getOrThrow()
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        else -> null
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        dispatch(74114, value, completion) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        dispatch(18531, p1, p2)

    fun invoke(value: CoroutineScope, completion: Continuation<Map<String, Any?>>): Any? =
        dispatch(103066, value, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(26639, result)
}
