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
        // Only a null map is rejected; an empty map still reaches sendEvents despite the message.
        if (logParams == null) throw InvalidParameterException("CustomLog parameter is null or empty")
        // No events are passed, so only the log parameters and disclosures are sent.
        return mme.payloads.sendEvents(
            emptyList<String>(),
            logParams = logParams,
            disclosures = disclosures
        )
    }
}
