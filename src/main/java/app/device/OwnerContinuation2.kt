/*
 * Continuation frame for SecurityFacade.fetchMalwareLog: on each resume it stores the delivered
 * result, marks itself and calls fetchMalwareLog again with itself, so that function continues
 * from the state saved in this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OwnerContinuation2(
    private val outer: SecurityFacade,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        2 -> {
            result = args[0]
            // The sign bit marks the frame as resumed, which lets fetchMalwareLog tell a resume
            // apart from a fresh call.
            label = label or Int.MIN_VALUE
            (outer::fetchMalwareLog as (Continuation<Any?>) -> Any?)(this)

        }
        else -> null
    }

    override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(8108, result)
}
