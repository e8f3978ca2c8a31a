@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ConfigStringLambda(
    private val owner: AppContextProvider,
    continuation: Continuation<ConfigStringLambda>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Any?, Any?> {

    private var label = 0

    private fun execute(i: Int, vararg os: Any?): Any? {
        // The branch is chosen only by the remainder of i over a divisor derived from DispatchKey;
        // a remainder with no branch returns null.
        when (i % (0x8ee9e25f.toInt() xor DispatchKey.value())) {
            2 -> {
                val c = os[0] as Continuation<ConfigStringLambda>
                return ConfigStringLambda(owner, c)
            }
            3 -> return invoke(os[0] as Continuation<String>)
            4 -> return (create(os[0] as Continuation<*>) as ConfigStringLambda)
                .invokeSuspend(Result.success(Unit))
            5 -> {
                val result = os[0] as Result<Any?>
                // Label is never advanced here, so the body runs once without suspending, and any
                // other label means a resume out of order.
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                val ok = PermissionChecker.check(
                    owner.appContext, android.Manifest.permission.ACCESS_MOCK_LOCATION
                )
                // The permission result is returned as the text "true" or "false".
                return ok.toString()
            }
        }
        return null
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        execute(8108, completion) as Continuation<Unit>

    override fun invoke(value: Any?): Any? =
        execute(3477, value)

    fun invoke(continuation: Continuation<String>): Any? =
        execute(42850, continuation)

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        execute(69485, result)

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)
}
