@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidResponseException
import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer

internal class PendingMessagesFetcher(
    private val controller: MMEController,
    private val accountToken: String?,
    private val endpoint: String,
    continuation: Continuation<PendingMessagesFetcher>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    private var label = 0

    private fun execute(i: Int, vararg os: Any?): Any? {
        when (i % (0x8ee9e25f.toInt() xor DispatchKey.value())) {
            2 -> {
                val cont = os[1] as Continuation<PendingMessagesFetcher>
                return PendingMessagesFetcher(controller, accountToken, endpoint, cont)
            }
            3 -> return invoke(
                os[0] as CoroutineScope,
                os[1] as Continuation<List<InAuthenticateMessage>>
            )
            4 -> return (create(os[0], os[1] as Continuation<*>) as PendingMessagesFetcher)
                .invokeSuspend(Result.success(Unit))
            5 -> {
                val d = COROUTINE_SUSPENDED
                val result = os[0] as Result<Any?>
                // Labels 0 to 3 are the only valid states; each higher label skips the steps
                // already done.
                if (label !in 0..3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On resume, value holds the result of the step that suspended, so the next step
                // picks it up.
                var value = result.getOrThrow()
                // Request payload, send it, then decode the response
                if (label == 0) {
                    val client = controller.inAuthenticate
                    // Each label is advanced before its call so a resume continues at the next
                    // step instead of repeating this one.
                    label = 1
                    value = (client::requestByToken as (String?, Continuation<Any?>) -> Any?)(accountToken, this)
                    if (value === d) return d
                }
                if (label == 1) {
                    val uploader = controller.network
                    label = 2
                    value = (uploader::uploadBytes as (String, ByteArray, Continuation<Any?>) -> Any?)(endpoint, value as ByteArray, this)
                    if (value === d) return d
                }
                if (label == 2) {
                    val transport = controller.payloads
                    label = 3
                    value = (transport::fetchOpaqueSuspend as (ByteArray?, Continuation<Any?>) -> Any?)(value as ByteArray?, this)
                    if (value === d) return d
                }
                val parsed = value as Map<*, *>
                // A response without "messages" throws; an empty list is still accepted.
                if (!parsed.containsKey("messages")) {
                    throw InvalidResponseException("Failed to handle pending messages payload")
                }
                // The value's toString is decoded as JSON, so it must print as a JSON array; a
                // null value becomes the text "null", which the list decoder rejects.
                val messagesJson = parsed["messages"].toString()

                return controller.serializer.decodeFromString(
                    messagesJson,
                    ListSerializer(InAuthenticateMessage.serializer())
                )
            }
        }
        return null
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        execute(24320, value, completion) as Continuation<Unit>

    override fun invoke(scope: Any?, c: Any?): Any? =
        execute(47481, scope, c)

    operator fun invoke(
        param: CoroutineScope,
        c: Continuation<List<InAuthenticateMessage>>
    ): Any? = execute(75274, param, c)

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        execute(55589, result)

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)
}
