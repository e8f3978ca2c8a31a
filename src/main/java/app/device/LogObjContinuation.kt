/*
 * Keeps the suspended state of a call to owner.extendLogObj. It holds a label and four saved-state
 * slots, and on resumption it re-enters that function with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LogObjContinuation(
    @JvmField val owner: TelephonyInfoCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(
    completion
)
{
    var label: Int = 0
    @JvmField var savedState1: Any? = null
    @JvmField var savedState2: Any? = null
    @JvmField var savedState3: Any? = null
    @JvmField var savedState4: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedState4 = result
        // Sets the sign bit of label, keeping its lower bits, before the call re-enters with null
        // arguments and the stored result.
        this.label = this.label or Int.MIN_VALUE
        return (owner::extendLogObj as (AbstractLogProvider?, AttributeCollector?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
