@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PendingPollContinuation(
    val owner: ProxyTransportInit,
    continuation: Continuation<PendingPollContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {

    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    var savedState: Any? = null

    private fun execute(i: Int, vararg os: Any?): Any? {
        if (i % (0x8ee9e25f.toInt() xor DispatchKey.value()) != 2) {
            return null
        }
        result = os[0] as Result<Any?>
        // The sign bit flags the next pollPending call as a resume of this frame, the same flag
        // DeviceAccessCollector tests and clears before reusing its continuation.
        label = label or Int.MIN_VALUE
        return ProxyTransportInit.pollPending(owner, null, 0, this)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        execute(53270, result)

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)
}
