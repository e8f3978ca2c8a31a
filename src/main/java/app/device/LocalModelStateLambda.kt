/*
 * Wraps a suspending lookup of the MME's local model state for one fixed event type.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MME
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

class LocalModelStateLambda(
    private val mme: MME,
    private val eventType: MMEConstants.MLEventType,
) {
    /**
     * Passes getLocalModelState's nullable result through unchanged; the scope argument is not
     * used.
     */
    suspend operator fun invoke(scope: CoroutineScope): MLScoringLog? {
        return mme.getLocalModelState(eventType)
    }
}
