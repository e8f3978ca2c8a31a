/*
 * Fetches the scoring log for one event type through the repository's apiCore, throwing
 * IllegalStateException when the result is null.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants

internal class TelemetryManagerMLLogLogOp(
    private val repository: TelemetryManager,
    private val eventType: MMEConstants.MLEventType,
) { suspend operator fun invoke(): MLScoringLog = checkNotNull(repository.apiCore.getScoringLog(eventType)) }
