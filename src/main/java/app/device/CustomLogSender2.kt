/*
 * Checks that a server URL and a non-empty custom log map were given. It then points the
 * controller's state manager at that URL and awaits sending the custom map with an empty key set,
 * the given disclosures and the token.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController

class CustomLogSender2(
    private val serverUrl: String?,
    private val customLog: Map<String, String>?,
    private val controller: MMEController,
    private val token: String?,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
) {

    suspend fun runStateManager(): Map<String, Any> {
        if (serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }

        if (customLog.isNullOrEmpty()) {
            throw InvalidParameterException("CustomLog parameter is null or empty")
        }

        // The null check above lets serverUrl be passed here as non-null.
        val config = ConfigCopier(serverUrl)

        // The config holding the new server URL is applied before awaitLogs is called.
        controller.stateManager.updateConfig(config)

        return controller.inMobile.awaitLogs(
            keys = emptySet(),
            customMap = customLog,
            disclosures = disclosures,
            id = token,
        )
    }
}
