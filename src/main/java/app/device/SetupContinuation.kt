/*
 * Continuation frame for MMEWrapper.setupInternal: each resume records the result, sets the sign
 * bit of label to flag a resume, and re-enters setupInternal with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SetupContinuation(
    private val wrapper: MMEWrapper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var value: Any? = null
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        2 -> {
            result = args[0]
            // The Context and configuration are passed as null, so on this resume path
            // setupInternal must not rely on those arguments.
            label = label or Int.MIN_VALUE
            (wrapper::setupInternal as (Context?, MMEWrapperConfiguration?, Continuation<Any?>) -> Any?)(null, null, this)

        }
        else -> null
    }

    override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(4634, result)
}
