package app.device

import android.app.Application
import com.belnevio.MMEController

class SdkSetupLambda(
    private val application: Application,
    private val apiKey: String,
    private val controller: MMEController,
    private val sdkVersion: String,
    private val payload: ByteArray,
    private val appId: String,
    private val region: String,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): Map<String, Any?> {
        // The context bridge is set up before the config is built or telemetry is initialized.
        CoroutineBridge.asContext(application)
        val config = controller.apiHelper.createConfigFromKeys(
            sdkVersion,
            payload,
            appId,
            apiKey,
            region,
            null,
            null
        )
        // Disclosures are submitted only after this initialization returns.
        InMobileSdk.initSuspend(application, apiKey, config)
        return controller.inMobile.awaitCustomLog(headers)
    }
}
