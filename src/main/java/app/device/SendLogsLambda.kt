/*
 * Suspend callable that sends the captured tags, extras and message to a server URL through the
 * controller and returns the controller's map.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class SendLogsLambda(
    private val serverUrl: String?,
    private val controller: MMEController,
    private val tags: List<String>,
    private val extras: Map<String, String>,
    private val message: String,
) : suspend (CoroutineScope) -> Map<String, Any> {

    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        // Null and empty URLs both fail here, before any call reaches the controller.
        if (serverUrl.isNullOrEmpty()) {
            throw InvalidParameterException("ServerURL parameter is null or empty")
        }
        return controller.sendLogs(serverUrl, tags, extras, message)
    }
}
