/*
 * Suspend lambda that unwraps a captured Result holding a Pair and returns the pair's second
 * element cast to Int, or null when the pair is null. invoke first makes a fresh copy bound to the
 * given continuation, then runs its body at once with a Unit success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class PairSecondLambda(
    private val pairResult: Result<Pair<*, *>?>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(1, continuation), Function1<Any?, Any?> {

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return PairSecondLambda(pairResult, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<Number>) as PairSecondLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val pair = this.pairResult.getOrThrow()
        // A second element that is not an Int throws ClassCastException.
        return pair?.second as Int?
    }
}
