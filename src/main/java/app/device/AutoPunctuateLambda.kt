@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class AutoPunctuateLambda(
    private val owner: EvaluatorSettings,
    continuation: Continuation<AutoPunctuateLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {

    private var label = 0

    private fun execute(i: Int, vararg os: Any?): Any? {
        // Only the remainder of i over the DispatchKey-derived divisor picks the branch; unmatched
        // remainders return null.
        when (i % (0x8ee9e25f.toInt() xor DispatchKey.value())) {
            2 -> {
                val c = os[0] as Continuation<AutoPunctuateLambda>
                return AutoPunctuateLambda(owner, c)
            }
            3 -> return invoke(os[0] as Continuation<String>)
            // A fresh instance bound to the given continuation runs its body at once with a
            // successful Unit result.
            4 -> return (create(os[0] as Continuation<*>) as AutoPunctuateLambda)
                .invokeSuspend(Result.success(Unit))
            5 -> {
                val result = os[0] as Result<Any?>
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failure passed in on resume is rethrown here, before the settings are read.
                result.getOrThrow()
                val v = owner.settings
                    .getStringSetting("auto_punctuate")
                // Whatever the settings store holds for "auto_punctuate" is returned as is; no
                // default is applied here.
                return v
            }
        }
        return null
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        execute(33584, completion) as Continuation<Unit>

    override fun invoke(value: Any?): Any? =
        execute(16215, value)

    fun invoke(continuation: Continuation<String>): Any? =
        execute(11584, continuation)

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        execute(18533, result)

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)
}
