/*
 * Suspending wrapper that asks the service for the pending-messages request bytes of one fixed
 * request id.
 */
package app.device

import com.belnevio.MME

@Suppress("unused")
internal class PendingMessagesCoroutine(private val service: MME, private val requestId: String) {
    suspend operator fun invoke(): ByteArray = service.generatePendingMessagesRequest(requestId)
}
