/*
 * Packages one event submission as a suspend function. Invoking it first updates the controller's
 * config with an InMobileConfigCopyLambda built from the session key. It then sends the
 * parameters, endpoint, disclosures and event type through inMobile.awaitLogs and returns the
 * resulting map.
 */
package app.device

import com.belnevio.MMEConstants
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class EventSubmitter(
    private val controller: MMEController,
    private val serviceIds: List<String>?,
    private val params: Map<String, String>,
    private val endpoint: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType,
    private val sessionKey: String
) : suspend (CoroutineScope) -> Map<String, Any> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        controller.stateManager.updateConfig(InMobileConfigCopyLambda(sessionKey))
        val inMobile = controller.inMobile
        // An empty list is sent the same way as no list
        val ids = serviceIds?.takeIf { it.isNotEmpty() }
        return inMobile.awaitLogs(
            ids?.let { controller.apiHelper.resolveLogs(it) },
            params,
            endpoint,
            disclosures,
            eventType
        )
    }
}
