/*
 * Captures the arguments of one customer-response call and, when invoked in a coroutine, passes
 * them to MMEController.sendCustomerResponse and returns its result map.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class CustomerResponseSender(
    private val controller: MMEController,
    private val customerId: String,
    private val inAuthenticateMessage: InAuthenticateMessage,
    private val inAuthenticateJwt: String,
    private val customerMessage: String,
    private val priority: String?
) : suspend (CoroutineScope) -> Map<String, Any?> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any?> {
        return controller.sendCustomerResponse(
            this.customerId,
            inAuthenticateMessage,
            inAuthenticateJwt,
            customerMessage,
            priority ?: inAuthenticateMessage.getPriority()
        )
    }
}
