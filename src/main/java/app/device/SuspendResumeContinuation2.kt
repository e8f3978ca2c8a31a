/*
 * Holds the suspension state of SecurityFacade.handlePayload: a label, the resume result and one
 * spilled value. On resumption it records the result, sets the label's sign bit, and calls
 * handlePayload again with a null payload and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendResumeContinuation2(internal val owner: SecurityFacade, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    internal var label: Int = 0
    internal var result: Any? = null
    internal var spilledValue: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return (this.owner::handlePayload as (ByteArray?, Continuation<Any?>) -> Any?)(null, this)
    }
}
