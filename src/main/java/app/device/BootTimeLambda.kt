/*
 * Suspend function object returning Build.TIME, the moment the system image was built, in
 * milliseconds since the Unix epoch. invoke makes a fresh copy via create and runs invokeSuspend
 * at once with Unit; only label 0 is handled, and any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.os.Build
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class BootTimeLambda(
    continuation: Continuation<Any?>?
) : SuspendLambda(1, continuation), Function1<Continuation<Number?>, Any?> {

    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return BootTimeLambda(completion as Continuation<Any?>)
    }

    override fun invoke(continuation: Continuation<Number?>): Any? {
        return (create(continuation) as BootTimeLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                // A failed incoming result is rethrown before the value is read.
                result.throwOnFailure()
                return Build.TIME
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
