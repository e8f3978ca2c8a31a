/*
 * Fetches pending messages from the controller for the configured target, passing null as the
 * second argument.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController

class PendingMessageFetcher(
    private val controller: MMEController,
    private val target: String
) {

    suspend fun fetchMessages(): List<InAuthenticateMessage> =
        controller.fetchPendingMessages(
            target,
            null
        )

}
