/*
 * Runs a fixed startup sequence: builds an SDK config from the user, token, device token and app
 * key, initializes InMobileSdk with it, then requests a custom log whose map is returned.
 */
package app.device

import android.app.Application
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

/**
 * Initializes the SDK with a configuration built from the given values, then submits
 * disclosures through the controller's InMobile instance.
 */
class ConfigFetchCoroutine(
    private val application: Application,
    private val appKey: String,
    private val controller: MMEController,
    private val userId: String,
    private val token: ByteArray,
    private val deviceToken: String,
    private val forterSessionId: String?,
    private val detailedCoreInfo: Map<String, String>,
    private val initiateLocationPolling: Boolean,
    private val metaData: String,
) {
    /**
     * The scope argument is not used; the result is whatever map awaitCustomLog produces.
     */
    suspend operator fun invoke(scope: CoroutineScope): Map<String, Any?> {
        CoroutineBridge.asContext(application)
        // The trailing null fills the last createConfigFromKeys argument, and forterSessionId may
        // also be null.
        val config =
            controller.apiHelper.createConfigFromKeys(
                userId,
                token,
                deviceToken,
                appKey,
                forterSessionId,
                null,
            )

        // Suspends until initialization completes, so the custom log request below only starts
        // once the SDK is set up.
        InMobileSdk.initSuspend(application, appKey, config)

        // initiateLocationPolling is passed as the refresh flag and metaData as the id.
        return controller.inMobile.awaitCustomLog(
            customMap = detailedCoreInfo,
            refresh = initiateLocationPolling,
            id = metaData,
        )
    }
}
