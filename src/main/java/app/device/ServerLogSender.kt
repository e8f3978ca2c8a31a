/*
 * Checks a server URL, then passes it with the log keys, extras, tag and disclosure flags given at
 * construction to MMEController.sendLogs and returns that map as is.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController

class ServerLogSender(
    private val serverUrl: String?,
    private val controller: MMEController,
    private val logKeys: List<String>,
    private val extras: Map<String, String>,
    private val tag: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
) {
    suspend fun sendServerLogs(): Map<String, Any> {
        // Null and empty URLs both throw here before the controller is called, but a blank string
        // such as " " passes.
        if (serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }

        // Delegate to controller sendLogs
        return controller.sendLogs(
            serverUrl,
            logKeys,
            extras,
            tag,
            disclosures
        )
    }
}
