/*
 * Awaits the TelemetryManager's ML scoring log for the event type fixed at construction.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants

internal class EventSendAction(
    private val repository: TelemetryManager,
    private val eventType: MMEConstants.MLEventType
) {
    suspend operator fun invoke(): MLScoringLog {
        return repository.awaitMLScoringLog(eventType)
    }
}
