/*
 * Continuation that carries CameraRangeProbe.submitLog across its suspensions, with fields for
 * state kept between steps. On resume it stores the incoming result and sets the top bit of
 * resultFlags by or-ing Int.MIN_VALUE, leaving label itself unchanged. It then calls submitLog
 * with a null builder and itself, and returns that call's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RunContinuation(
    val owner: CameraRangeProbe,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var resultFlags: Int = 0
    var maxItems: Any? = null
    var extras: Any? = null
    var maxEvents: Int = 0
    var originalSession: Any? = null
    var pendingEntry: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultFlags = this.resultFlags or Int.MIN_VALUE
        // Re-enters submitLog with this continuation; the saved state restores its argument.
        @Suppress("UNCHECKED_CAST")
        val resume = owner::submitLog as (ReportBuilder?, Continuation<Any?>) -> Any?
        return resume(null, this)
    }
}
