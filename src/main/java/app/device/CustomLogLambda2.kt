/*
 * Sends a custom log entry through mme.payloads.sendEvents, pairing the caller's log parameters
 * with the disclosure flags and returning whatever bytes that call produces.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME
import com.belnevio.MMEConstants

@Suppress("DEPRECATION")
internal class CustomLogLambda2(
    private val logParams: Map<String, String>?,
    private val mme: MME,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
) {
    suspend fun invoke(): ByteArray? {
        // A null or empty map is rejected before anything reaches sendEvents.
        if (logParams.isNullOrEmpty()) throw InvalidParameterException("CustomLog parameter is null or empty")
        // No event names are passed, so the call carries only the log parameters and the
        // disclosures.
        return mme.payloads.sendEvents(
            emptyList<String>(),
            logParams = logParams,
            disclosures = disclosures
        )
    }
}
