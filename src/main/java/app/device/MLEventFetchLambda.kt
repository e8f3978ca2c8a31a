/*
 * Fetches the scoring log for one event type from mme.inMobile and returns that result unchanged.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MME
import com.belnevio.MMEConstants

@Suppress("DEPRECATION")
internal class MLEventFetchLambda(
    private val mme: MME,
    private val eventType: MMEConstants.MLEventType
) {
    suspend fun invoke(): MLScoringLog? = mme.inMobile.getScoringLog(eventType)
}
