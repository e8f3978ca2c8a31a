/*
 * Builds a configuration from the stored keys, payload, token, endpoint and app key, passes it
 * with the context to InMobileSdk.initSuspend, then awaits a custom log call on the controller and
 * returns its map.
 */
package app.device

import android.content.Context
import com.belnevio.MMEController

class ConfigFetcher(
    private val context: Context,
    private val endpoint: String,
    private val controller: MMEController,
    private val sdkKey: String,
    private val payload: ByteArray,
    private val token: String,
    private val appKey: String,
    private val headers: Map<String, String>,
    private val forceRefresh: Boolean,
    private val locale: String,
) {

    /**
     * Executes the configuration fetching and submission process.
     */
    suspend fun execute(): Map<String, Any?> {

        asContext(context)

        // The seventh parameter keeps its default value.
        val configuration = controller.apiHelper.createConfigFromKeys(
            sdkKey, payload, token,
            endpoint, appKey, logURL = null
        )

        InMobileSdk.initSuspend(
            context = context,
            config = configuration
        )

        // Reached only after initSuspend has returned; headers, forceRefresh and locale pass
        // through unchanged.
        return controller.inMobile.awaitCustomLog(headers, forceRefresh, locale)
    }
}
