/*
 * Continuation that carries RootDetector.detect across a suspension. On resume it stores the
 * incoming result, sets the top bit of label by or-ing Int.MIN_VALUE, and then calls detect(false)
 * again, returning what that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RootCheckContinuation(
    val owner: RootDetector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var skipFlag: Boolean = false
    var originalSession: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.owner.detect(false)
    }
}
