@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine continuation state for [MalwareInfoCollector.submitLog].
 *
 * @property owner The [MalwareInfoCollector] instance that created this continuation.
 * @param completion The caller continuation to resume when the flow completes.
 */
internal class QueryContinuation(
    val owner: MalwareInfoCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * State saved by the owner across a suspension point.
     */
    var result: Any? = null
    /**
     * The current state machine label.
     */
    var label: Int = 0
    /**
     * The value this continuation was last resumed with.
     */
    var input: Any? = null

    /**
     * Kotlin coroutine state machine entry point. Records the input value and delegates back
     * to the owner with the sign bit of [label] set.
     *
     * @param p The result or resumption value from the previous suspension point.
     * @return Either a [kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED] marker or the final result.
     */
    override fun invokeSuspend(p: Result<Any?>): Any? {
        input = p
        // Setting the sign bit marks this call as a resumption in the Kotlin coroutine
        // state-machine convention. The low bits still hold the saved label.
        label = label or Int.MIN_VALUE

        // Re-enters the owner with this continuation so it resumes from the saved state. The
        // result may be COROUTINE_SUSPENDED.
        return (owner::submitLog as (ReportBuilder?, Continuation<Any?>) -> Any?)(null, this)
    }
}
