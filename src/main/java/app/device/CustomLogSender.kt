package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController

import kotlin.collections.emptySet

/**
 * Sends a custom log — a free-form key/value payload — as an event through
 * the controller's InMobile instance, after updating the controller's state.
 * @property customLog the key/value pairs to send
 */
class CustomLogSender(
    private val customLog: Map<String, String>,
    private val controller: MMEController,
    private val eventName: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    private val eventType: MMEConstants.MLEventType?,
    private val description: String,
) {
    suspend fun send(): Map<String, Any> {
        // An empty map is rejected before any state update, so nothing is recorded or sent.
        if (customLog.isEmpty()) {
            throw InvalidParameterException(
                "CustomLog parameter is null or empty"
            )
        }
        // State is updated first and stays updated even if sending throws.
        controller.stateManager.updateConfig(ConfigCopier(description))
        // The log keys are always empty here; only the custom log carries data.
        return controller.inMobile.awaitLogs(
            keys = emptySet(),
            customMap = customLog,
            id = eventName,
            disclosures = disclosures,
            eventType = eventType,
        )
    }
}
