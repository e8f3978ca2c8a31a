/*
 * Suspend lambda with no receiver whose body reads one flag from the held TelephonyManager.
 * create, invoke and invokeSuspend forward fixed codes to one dispatcher. The remainder selects a
 * copy bound to a new continuation, a start that runs that copy with a successful Unit result, or
 * the body. The body never suspends, so a single invokeSuspend call finishes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.device

import android.telephony.TelephonyManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda returning a nullable Boolean, the manager's hearing aid compatibility support.
 */
internal class SimPresenceCheck(
    private val telephonyManager: TelephonyManager?,
    continuation: Continuation<in SimPresenceCheck>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Continuation<in Boolean?>, Any?> {
    private var label = 0

    // Picks the branch from the remainder of the call code.
    private fun dispatchSimPresence(i: Int, vararg objArr: Any?): Any? {
        when (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt())) {
            2 -> return SimPresenceCheck(telephonyManager, objArr[0] as Continuation<in SimPresenceCheck>?)
            3 -> return invoke(objArr[0] as Continuation<in Boolean?>)
            4 -> return (create(objArr[0] as Continuation<*>) as SimPresenceCheck).invokeSuspend(Result.success(Unit))
            5 -> {
                // Rewraps the raw value so that getOrThrow rethrows a failure passed to
                // invokeSuspend before the manager is read.
                val result = Result<Any?>(objArr[0])
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                // A missing manager gives null rather than false, so it stays distinguishable from
                // an unsupported feature.
                return if (telephonyManager != null) telephonyManager.isHearingAidCompatibilitySupported else null
            }
            else -> return null
        }
    }

    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        return dispatchSimPresence(42848, continuation) as Continuation<Unit>
    }

    override fun invoke(continuation: Continuation<in Boolean?>): Any? {
        return dispatchSimPresence(81064, continuation)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dispatchSimPresence(103067, result.value)
    }

    fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchSimPresence(i, *objArr)
    }
}
