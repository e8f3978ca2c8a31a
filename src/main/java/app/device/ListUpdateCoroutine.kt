/*
 * Runs one call to MMEController.requestListUpdate with castValue and listNames as a resumable
 * coroutine block, and yields the request's result as its own. invoke builds a fresh copy through
 * create and starts it at label 0. invokeSuspend then either returns the result at once or parks;
 * a later resume enters label 1 and hands back the delivered value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ListUpdateCoroutine(
    internal val controller: MMEController,
    internal val castValue: String,
    internal val listNames: List<String>,
    completion: Continuation<*>,
) : SuspendLambda(2, completion as Continuation<Any?>), (CoroutineScope, Continuation<Map<String, Any>>) -> Any? {
    /**
     * 0 before the request starts and 1 once it has been issued; any other value means resume
     * arrived without invoke.
     */
    internal var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ListUpdateCoroutine(controller, castValue, listNames, completion)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Map<String, Any>>): Any? =
        (create(scope, completion) as ListUpdateCoroutine).invokeSuspend(Result.success(Unit))

    /** Invoked when we're required to return on a coroutine suspension */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before the call so that a suspended request resumes into branch 1 instead of
                // issuing the request again.
                label = 1
                // Runs the suspending request with this coroutine as its completion.
                val request: suspend () -> Any? = {
                    controller.requestListUpdate(castValue, listNames, null)
                }
                val value = request.startCoroutineUninterceptedOrReturn(this)
                if (value === suspended) {
                    return suspended
                }
                return value
            }

            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
