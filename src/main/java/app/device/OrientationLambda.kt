/*
 * Reads DisplayInfo.rotation once and turns the quarter-turn index into an orientation string
 * without ever suspending; invoke copies the block through create and runs it straight to its
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Maps the display rotation to an orientation name.
 */
internal class OrientationLambda(
    internal val display: DisplayInfo,
    completion: Continuation<*>?,
) : SuspendLambda(1, completion as Continuation<Any?>?), (Continuation<String>) -> Any? {
    internal var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        OrientationLambda(display, completion)

    override fun invoke(completion: Continuation<String>): Any? =
        (create(completion) as OrientationLambda).invokeSuspend(Result.success(Unit))

    /** Invoked when we're required to return on a coroutine suspension */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The block has no resume point, so only a fresh copy still at label 0 may run.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        val knockoutOrientation = display.rotation
        // Only 0 through 3 get lower-case names; for example rotation 2 gives
        // "portrait_upside_down", while 4 or -1 fall through to "PORTRAIT_NORMAL".
        return when (knockoutOrientation) {
            0 -> "portrait"
            1 -> "landscape_right"
            2 -> "portrait_upside_down"
            3 -> "landscape_left"
            else -> "PORTRAIT_NORMAL"
        }
    }
}
