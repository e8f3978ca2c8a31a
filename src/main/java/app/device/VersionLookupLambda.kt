package app.device

import com.belnevio.InvalidParameterException
import kotlinx.coroutines.CoroutineScope

internal class VersionLookupLambda(
    private val controller: TelemetryManager,
    private val expected: String,
    private val key: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        // The log URL is checked first, so a missing URL throws before any resolve or upload.
        val logUrl = controller.stateManager.getInitParams().logURL
            ?: throw InvalidParameterException("No log URL provided during setup.")
        // Any exception while resolving counts as a missing value, which forces a fetch.
        val resolved: String? = try {
            controller.getListBlocking(key, scope.coroutineContext)
        } catch (e: Throwable) {
            null
        }
        if (resolved == expected) return expected
        // The async fetch is used only for "MW_SIG" with an existing value. Every other case
        // fetches once.
        val bytes = if (resolved != null && key == "MW_SIG") {
            controller.payloads.fetchCollectionAsync(listOf("MW_SIG"), expected)
        } else {
            controller.payloads.fetchCollectionOnce(listOf(key), expected)
        }
        val response = controller.network.uploadBytes(logUrl, checkNotNull(bytes))
        controller.payloads.fetchOpaqueSuspend(response)
        // Exceptions here propagate, and a null result becomes IllegalStateException.
        return controller.getListBlocking(key, scope.coroutineContext)
            ?: throw IllegalStateException("Version lookup for $key failed")
    }
}
