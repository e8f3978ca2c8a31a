/*
 * Sends a customer response for a session through the MMEController and hands back the map it
 * returns.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController

class SendResponseCoroutine(
    private val controller: MMEController,
    private val sessionKey: String,
    private val message: InAuthenticateMessage,
    private val customerId: String,
    private val responseType: String,
    private val priority: String?
) {
    suspend operator fun invoke(): Map<String, Any?> {
        // When no priority was supplied, the message's own priority is used instead.
        return controller.sendCustomerResponse(
            sessionKey,
            message,
            customerId,
            responseType,
            priority ?: message.getPriority()
        )
    }
}
