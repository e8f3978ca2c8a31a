package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME
import com.belnevio.MMEConstants

class SendCustomLogs(private val customLogs: Map<String,String>?,
                     private val mme: MME,
                     private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
                     private val logType: MMEConstants.MLEventType):
    IMSuspendTask<ByteArray?> {
    /**
     * A null or empty map is rejected. No event names are passed, so only the custom entries go
     * out.
     */
    override suspend operator fun invoke() : ByteArray? {
        return if (!customLogs.isNullOrEmpty()) {
            mme.payloads.sendEvents(emptySet<String>(), customLogs, disclosures = disclosures, logType = logType)
        } else
            throw InvalidParameterException("CustomLog parameter is null or empty")
    }
}
