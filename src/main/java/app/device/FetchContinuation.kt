/*
 * Continuation object that lets SecurityFacade.refreshConfig carry on after it suspends. When
 * resumed, invokeSuspend stores the outcome in result and marks label. It then calls refreshConfig
 * again with false and this same object, handing it the updated fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContinuation(
    @JvmField val facade: SecurityFacade,
    continuation: Continuation<in FetchContinuation>
) : ContinuationImpl(continuation as Continuation<Any?>) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var savedValue: Any? = null

    // Picks the branch from the remainder of the call code.
    private fun dispatchResume(i: Int, vararg objArr: Any?): Any? {
        if (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt()) != 2) {
            return null
        }
        result = objArr[0]
        // Sets the sign bit while keeping the lower bits, e.g. label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return (facade::refreshConfig as (Boolean, Continuation<Any?>) -> Any?)(false, this)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dispatchResume(48638, result.value)
    }

    fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchResume(i, *objArr)
    }
}
