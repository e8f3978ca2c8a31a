/*
 * Packages one log upload as a suspend call that checks its inputs, settles a transaction id, then
 * passes everything to the api core's sendLogs and returns the bytes it gives back.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

// Sends log entries; custom logs are required when validateCustom is set,
// and a random transaction id is used when none is given.
internal class CustomLogLambda(
    private val validateCustom: Boolean,
    private val customLogs: Map<String, String>?,
    private val transactionId: String?,
    private val eventFactory: ApiRequests,
    private val logs: Collection<MMEConstants.Logs>?,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType?
) {
    suspend fun invoke(scope: CoroutineScope): ByteArray? {
        // An empty map counts the same as null here, so with validateCustom set both are rejected
        // before anything is sent.
        if (validateCustom && (customLogs == null || customLogs.isEmpty())) {
            throw InvalidParameterException("CustomLog parameter is null or empty")
        }
        // isNullOrEmpty treats "" like null, so an empty id also gets a fresh UUID, and each such
        // call gets a different one.
        val effectiveTransId = if (transactionId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            transactionId
        }
        return eventFactory.apiCore.sendLogs(
            logs,
            customLogs,
            effectiveTransId,
            disclosures,
            eventType
        )
    }
}
