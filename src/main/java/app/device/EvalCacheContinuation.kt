/*
 * A continuation for CacheEvalStore.cacheEvals that holds the suspended call's label and saved
 * locals. On resume it stores the result, sets the label's sign bit, and calls cacheEvals again
 * with a null list and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EvalCacheContinuation(
    private val cache: CacheEvalStore,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var state = 0
    var state0: Any? = null
    var state1: Any? = null
    var state2: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells cacheEvals to resume from this continuation.
        this.state = this.state or Int.MIN_VALUE
        return (this.cache::cacheEvals as (List<*>?, Continuation<Any?>) -> Any?)(null, this)
    }
}
