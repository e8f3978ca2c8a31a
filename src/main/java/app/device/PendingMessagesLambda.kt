/*
 * Suspend function that fetches pending messages for the given ids from an MMEController.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class PendingMessagesLambda(private val controller: MMEController?, private val primaryId: String, private val secondaryId: String?) : suspend (CoroutineScope) -> List<InAuthenticateMessage> {
    override suspend operator fun invoke(scope: CoroutineScope): List<InAuthenticateMessage> {
        // The controller must be non-null; otherwise `!!` throws NullPointerException.
        return controller!!.fetchPendingMessages(primaryId, secondaryId);
    }
}
