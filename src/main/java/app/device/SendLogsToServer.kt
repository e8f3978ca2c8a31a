/*
 * Suspend task that passes the server URL, and the log data as the transaction id, to the
 * controller's sendLogs and returns the map it gives back.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController

class SendLogsToServer(private val serverUrl: String?,
                       private val controller: MMEController,
                       private val logData: String?
) : IMSuspendTask<MutableMap<String, Any>?> {
    override suspend operator fun invoke() : MutableMap<String, Any>? {
        // A null or empty URL throws InvalidParameterException before the controller is called.
        return if (serverUrl != null && serverUrl.isEmpty() === false) {
            controller.sendLogs(serverUrl, transactionId = logData)
        } else
            throw InvalidParameterException("ServerURL parameter is null or empty")
    }
}
