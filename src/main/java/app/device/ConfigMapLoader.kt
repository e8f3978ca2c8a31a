/*
 * Produces a configuration map in one of two ways. When the state manager reports offline mode, it
 * reads locally stored signature content. Otherwise it uploads a payload built from the parameters
 * to the register URL and decodes the reply.
 */
package app.device

import com.belnevio.InvalidParameterException

// Config map loader
internal class ConfigMapLoader(
    private val service: TelemetryManager,
    private val params: Map<String, String>,
    private val forceRefresh: Boolean,
    private val alias: String
) {
    suspend fun runConfigFetch(): Map<String, Any> {
        val sm = service.stateManager
        // The offline branch returns before the register URL check, so offline mode works without
        // a URL. Each missing entry becomes the literal "Error", and the third key becomes
        // "log_config".
        if (sm.isOfflineMode()) {
            // Answer from the locally stored signature values instead of registering
            return mapOf(
                "root" to (service.apiCore.getSigfileContent("ROOT_SIG") ?: "Error"),
                "malware" to (service.apiCore.getSigfileContent("MW_SIG") ?: "Error"),
                "LOG_CONFIG".lowercase() to (service.apiCore.getSigfileContent("LOG_CONFIG") ?: "Error")
            )
        }
        val registerUrl = service.stateManager.getInitParams().registerURL
            ?: throw InvalidParameterException("No register URL provided during setup.")
        // If the payload is null, checkNotNull on the next line throws IllegalStateException
        // before any upload happens.
        val bytes = service.payloads.fetchMapSuspend(params, forceRefresh, alias)
        val response = service.network.uploadBytes(registerUrl, checkNotNull(bytes))
        // A null decoded response also raises IllegalStateException instead of returning an empty
        // map.
        return checkNotNull(service.payloads.fetchOpaqueSuspend(response))
    }
}
