@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [DeferredList.awaitAll].
 */
internal class CallbackContinuation(
    internal val deferredList: DeferredList<*>,
    completion: Continuation<*>,
) : ContinuationImpl(completion as Continuation<Any?>) {
    internal var label: Int = 0
    /**
     * Locals of awaitAll saved here across suspension.
     */
    internal var jobs: Any? = null
    internal var result: Result<Any?> = Result.success(null)
    internal var callback: Any? = null

    /** Invoked when we're required to return on a coroutine suspension */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entry; awaitAll reads the outcome and the sign-marked label from this
        // object.
        this.result = result
        // The sign bit tells the callee that it is being resumed.
        label = label or Int.MIN_VALUE
        return (deferredList::awaitAll as (Continuation<Any?>) -> Any?)(this)
    }

}
