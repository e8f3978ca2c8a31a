@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [LogExtender.extendLogObj].
 */
internal class ExtendLogContinuation2(
    internal val extender: LogExtender<*>,
    completion: Continuation<*>,
) : ContinuationImpl(completion as Continuation<Any?>) {
    internal var label: Int = 0
    /**
     * Locals of extendLogObj saved here across suspension, restored when it resumes.
     */
    internal var log1Obj: Any? = null
    internal var resultObj: Any? = null
    internal var logObj: Any? = null
    internal var result: Result<Any?> = Result.success(null)

    /** Invoked when we're required to return on a coroutine suspension */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entry; extendLogObj reads the outcome from this object, since both its
        // arguments are passed as null.
        this.result = result
        // The sign bit tells the callee that it is being resumed.
        label = label or Int.MIN_VALUE
        return (extender::extendLogObj as (AbstractLogProvider?, AttributeCollector?, Continuation<Any?>) -> Any?)(null, null, this)
    }

}
