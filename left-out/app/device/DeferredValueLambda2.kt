/*
 * Wraps one call to ValueSource.readValue for the held source as a two-argument suspend lambda
 * that takes a CoroutineScope. create, invoke and invokeSuspend each pass a fixed code to one
 * private dispatcher. The remainder of that code picks one of three actions: copy the lambda for a
 * new continuation, start it, or run its body. The body has no suspension point, so it finishes
 * inside its first invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class DeferredValueLambda2(
    private val source: ValueSource,
    continuation: Continuation<in DeferredValueLambda2>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<in String>, Any?> {
    /**
     * Nothing in this class changes the label, so it stays 0 and the body's guard always passes.
     */
    private var label = 0

    // Picks the branch from the remainder of the call code.
    private fun dispatchDeferred(i: Int, vararg objArr: Any?): Any? {
        // Remainders other than 2 to 5 fall through to null.
        when (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt())) {
            2 -> return DeferredValueLambda2(source, objArr[1] as Continuation<in DeferredValueLambda2>?)
            3 -> return invoke(objArr[0] as CoroutineScope, objArr[1] as Continuation<in String>)
            4 -> return (create(objArr[0] as CoroutineScope, objArr[1] as Continuation<*>) as DeferredValueLambda2)
                .invokeSuspend(Result.success(Unit))
            5 -> {
                // Rewraps the raw resume value so that getOrThrow rethrows a passed-in failure
                // instead of reading the source.
                val result = Result<Any?>(objArr[0])
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                return ValueSource.readValue(source)
            }
            else -> return null
        }
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return dispatchDeferred(84536, value, continuation) as Continuation<Unit>
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<in String>): Any? {
        return dispatchDeferred(101908, coroutineScope, continuation)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dispatchDeferred(66011, result.value)
    }

    fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchDeferred(i, *objArr)
    }
}
