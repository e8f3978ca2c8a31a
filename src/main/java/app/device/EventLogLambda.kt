package app.device

import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

internal class EventLogLambda(
    private val engine: TelemetryManager,
    private val logs: List<MMEConstants.Logs>,
    private val params: Map<String, String>,
    private val eventName: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
    private val eventType: MMEConstants.MLEventType,
) : suspend (CoroutineScope) -> Map<String, Any> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        // The coroutine scope is ignored, and every constructor value is passed to awaitLogs
        // unchanged, in the same order.
        return engine.awaitLogs(logs, params, eventName, disclosures, eventType)
    }
}
