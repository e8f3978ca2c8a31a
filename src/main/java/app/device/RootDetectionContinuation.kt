/*
 * Suppresses visibility checks so the class can extend the coroutine runtime's ContinuationImpl.
 * On resume it stores the result and calls submitLog again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for the suspending WifiScanner.submitLog call.
private class RootDetectionContinuation(private val detector: WifiScanner, completion: Continuation<Any?>?) : ContinuationImpl(completion)
{
    var label = 0
    var state: Any? = null
    var scope: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits.
        label = label or Int.MIN_VALUE
        return (detector::submitLog as (ReportBuilder?, Continuation<Any?>) -> Any?)(null, this)
    }
}
