package app.device

import com.belnevio.InvalidParameterException
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves a collection of log signal keys against the manager, runs the uploader
 * for the resolved set against the configured log URL, and returns the keys whose
 * values resolve.
 */
internal class LogFieldResolver(
    private val keys: Collection<String>,
    private val manager: TelemetryManager,
    private val priority: Int?,
) {

    suspend operator fun invoke(scope: CoroutineScope): Map<String, String> {
        // An empty key set returns at once, so no signals are resolved, no log URL is needed and
        // no upload runs.
        if (this.keys.isEmpty()) {
            return emptyMap()
        }

        val collection = manager.pendingKeys(this.keys, priority)
        val logger = manager.stateManager.getInitParams().logURL
            ?: throw InvalidParameterException("No log URL provided during setup.")
        val uploader = SignedLogUploader(collection, manager, logger)
        // The upload finishes before any key is read.
        uploader.upload()

        val result = mutableMapOf<String, String>()
        for (key in keys) {
            // A key whose lookup throws or returns null is left out, so the map can hold fewer
            // keys than were asked for.
            val value = runCatching {
                manager.getListBlocking(key, scope.coroutineContext)
            }.getOrNull()
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }
}
