package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME

class LogPayloadSender(
    private val logParams: Map<String, String>?,
    private val mme: MME
) {
    suspend fun sendLogPayload(): ByteArray? {
        // Only null is rejected here; an empty map is passed on unchanged.
        if (logParams == null) {
            throw InvalidParameterException("CustomLog parameter is null or empty")
        }

        // Delegate to payloads.sendEvents with the provided logParams
        return mme.payloads.sendEvents(emptySet<String>(), logParams)
    }
}
