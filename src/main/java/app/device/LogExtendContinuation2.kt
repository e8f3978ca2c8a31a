/*
 * Keeps the suspension state for an extendLogObj call: three spilled slots, the last result and a
 * label. On resume, it re-enters that method with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

        // Continuation state for CellLocationCollector.extendLogObj
        internal class LogExtendContinuation2(private val logger: CellLocationCollector, completion: Continuation<Any?>?) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
                var spilledFirst: Any? = null
                var spilledSecond: Any? = null
                var spilledThird: Any? = null
                var result: Any? = null
                var label: Int = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    this.result = result
                    // Setting the sign bit marks the label, so the re-entered method can tell a
                    // resumption from a fresh call.
                    label = label or Integer.MIN_VALUE
                    // Passes null for both arguments and this object as the continuation.
                    return (logger::extendLogObj as (AbstractLogProvider?, AttributeCollector?, Continuation<Any?>) -> Any?)(null, null, this)
                }
            }
