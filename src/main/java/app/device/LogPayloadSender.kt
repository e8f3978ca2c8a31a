package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME

class LogPayloadSender(
    private val logParams: Map<String, String>?,
    private val mme: MME
) {
    suspend fun sendLogPayload(): ByteArray? {
        // A null or empty map is rejected before anything reaches sendEvents.
        if (logParams.isNullOrEmpty()) {
            throw InvalidParameterException("CustomLog parameter is null or empty")
        }

        // Delegate to payloads.sendEvents with the provided logParams
        return mme.payloads.sendEvents(emptySet<String>(), logParams)
    }
}
