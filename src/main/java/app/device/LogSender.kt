package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

/**
 * Uploads logs through [MMEController.sendLogs]. The server URL must not be
 * null or empty.
 */
class LogSender(
    private val serverUrl: String?,
    private val controller: MMEController,
    private val logs: List<String>,
    private val apiKey: String?,
) {
    suspend fun send(): Map<String, Any?> {
        // Null and empty URLs are both rejected, and past this check serverUrl smart-casts to a
        // non-null String.
        if (serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }
        return this.controller.sendLogs(serverUrl, logs, null, apiKey, null, null)
    }
}
