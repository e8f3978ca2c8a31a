package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class InMobileEventLambda(
    private val controller: MMEController,
    private val eventType: MMEConstants.MLEventType,
) {
    /**
     * The scope argument is not used; the result comes straight from awaitMLScoringLog.
     */
    suspend operator fun invoke(scope: CoroutineScope): MLScoringLog {
        return controller.inMobile.awaitMLScoringLog(eventType)
    }
}
