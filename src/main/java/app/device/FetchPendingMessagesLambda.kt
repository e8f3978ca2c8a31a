/*
 * Invoking this suspending callable returns the controller's pending InAuthenticateMessage list
 * for the fixed clientId and accountId.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController

class FetchPendingMessagesLambda(
    private val controller: MMEController,
    private val clientId: String,
    private val accountId: String
) {
    suspend operator fun invoke(): List<InAuthenticateMessage> {
        return controller.fetchPendingMessages(clientId, accountId)
    }
}
