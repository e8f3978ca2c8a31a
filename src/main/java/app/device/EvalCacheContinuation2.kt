/*
 * Holds the paused state of a CacheEvalStore.getCachedEvals call, and on resume invokeSuspend
 * records the outcome and re-enters getCachedEvals with this object so it continues from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EvalCacheContinuation2(
    private val owner: CacheEvalStore,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    /**
     * Slots for values held across a suspension of getCachedEvals.
     */
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed so getCachedEvals continues from its saved state
        this.label = this.label or Int.MIN_VALUE
        return (owner::getCachedEvals as (Collection<*>?, Continuation<Any?>) -> Any?)(null, this)
    }
}
