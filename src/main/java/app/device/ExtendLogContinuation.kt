/*
 * Continuation that stores the suspended state of AppLocationSettingsGate.extendLogObj so that the
 * call can resume later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of AppLocationSettingsGate.extendLogObj
internal class ExtendLogContinuation(private val logger: AppLocationSettingsGate, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField internal var arg: Any? = null;
    @JvmField internal var label: Int = 0;
    @JvmField internal var state1: Any? = null;
    @JvmField internal var state2: Any? = null;

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        arg = result.value;
        // Sets the top bit so extendLogObj can tell this is a resumption and use this object
        // instead of starting fresh.
        label = label or Int.MIN_VALUE;
        // The arguments are null because the resumed call reads its state from this object.
        return (logger::extendLogObj as (AbstractLogProvider?, AttributeCollector?, Continuation<Any?>) -> Any?)(null, null, this);
    }
}
