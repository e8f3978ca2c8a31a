@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Carries load's state across suspension. label holds the resume point, result the value it
 * resumed with, and pending any intermediate state.
 */
internal class WorkerContinuation(
    private val owner: CameraInfoRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var pending: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells load() that this is a resumption, not a fresh call
        label = label or Int.MIN_VALUE
        return CameraInfoRepository.load(this.owner, null, this)
    }
}
