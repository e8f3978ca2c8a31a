/*
 * Fetches the scoring log for one fixed event type from the facade's ML service; checkNotNull
 * throws IllegalStateException if it returns null.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants

internal class ScoringEventSender(
    private val service: SecurityFacade,
    private val type: MMEConstants.MLEventType
) {
    suspend fun send(): MLScoringLog = checkNotNull(service.mlService.getScoringLog(type))
}
