/*
 * Holds a RootDetector run's progress between suspensions: a step label, seven saved slots, a flag
 * and the resume result. On resumption it records the result, marks label, and calls run again
 * with placeholder arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumableRunner(
    private val owner: RootDetector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var savedSeventh: Any? = null
    var savedSixth: Any? = null
    var savedFifth: Any? = null
    var savedFourth: Any? = null
    var savedThird: Any? = null
    var savedSecond: Any? = null
    var savedFirst: Any? = null
    var result: Any? = null
    var flagSet: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit and keeps the step number: label 2 becomes Int.MIN_VALUE or 2.
        this.label = this.label or Int.MIN_VALUE

        // Re-enters the detector's state machine with this runner as its continuation.
        return (owner::run as (ReportBuilder?, Boolean, Boolean, Continuation<Any?>) -> Any?)(null, false, false, this)
    }
}
