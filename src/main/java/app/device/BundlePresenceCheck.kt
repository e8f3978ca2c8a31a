/*
 * Suspend lambda that turns a stored bundle result into the text of its "present" flag. The bundle
 * arrives as a raw result value, so the body first rethrows any failure held in it and only then
 * reads the flag. The other methods only route through one dispatcher. They make a copy for a new
 * continuation, start it with a Unit result, or run the body, which never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.device

import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class BundlePresenceCheck(
    // Raw result value that holds the bundle or its failure.
    private val bundle: Any?,
    continuation: Continuation<in BundlePresenceCheck>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Continuation<in String>, Any?> {
    private var label = 0

    // Picks the branch from the remainder of the call code.
    private fun dispatchPresence(i: Int, vararg objArr: Any?): Any? {
        when (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt())) {
            2 -> return BundlePresenceCheck(bundle, objArr[0] as Continuation<in BundlePresenceCheck>?)
            3 -> return invoke(objArr[0] as Continuation<in String>)
            4 -> return (create(objArr[0] as Continuation<*>) as BundlePresenceCheck).invokeSuspend(Result.success(Unit))
            5 -> {
                val result = Result<Any?>(objArr[0])
                // The label is never assigned in this class, so this guard passes on every call
                // that reaches the body.
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                // A failure stored in the bundle value is rethrown here, after any failure in the
                // resume value.
                val bundle = Result<Bundle?>(this.bundle).getOrThrow()
                // A null bundle yields the string "null", a missing key yields "false", and a
                // stored true yields "true".
                return bundle?.getBoolean("present", false).toString()
            }
            else -> return null
        }
    }

    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        return dispatchPresence(23162, continuation) as Continuation<Unit>
    }

    override fun invoke(continuation: Continuation<in String>): Any? {
        return dispatchPresence(52114, continuation)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dispatchPresence(71801, result.value)
    }

    fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchPresence(i, *objArr)
    }
}
