/*
 * Suspend lambda that reads the "haptic_feedback_enabled" string setting from the settings object
 * held by its EvaluatorSettings. All four overrides route into dispatch, whose branches build a
 * copy bound to a new continuation, start that copy with a Unit result, or run the state-machine
 * body. The body handles only label 0, so it completes in one step without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class HapticFeedbackCheck(
    private val settings: EvaluatorSettings,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    /**
     * Position in the state machine; only 0 is handled, and any other value makes the body throw.
     */
    var label = 0
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        // Backs create: the copy shares the same settings but has its own label, so each run
        // starts at state 0.
        2 -> {
            HapticFeedbackCheck(settings, args[0] as Continuation<Any?>)

        }
        3 -> {
            invoke(args[0] as Continuation<String>)
        }
        4 -> {
            (create(args[0] as Continuation<Any?>) as HapticFeedbackCheck).invokeSuspend(Result.success(kotlin.Unit))
        }
        5 -> {
            val result = args[0]
            when (label) {
                // getOrThrow rethrows a failure delivered on resume before the setting is read;
                // the setting's value is then returned as the lambda's result.
                0 -> {
                    (result as Result<*>).getOrThrow()
                    settings.settings.getStringSetting("haptic_feedback_enabled")
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        else -> null
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        dispatch(52112, completion) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        dispatch(96117, p1)

    fun invoke(completion: Continuation<String>): Any? =
        dispatch(24322, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(18533, result)
}
