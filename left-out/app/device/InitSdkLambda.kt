package app.device

import android.app.Application
import com.belnevio.InMobileConfig
import com.belnevio.MMEController

internal class InitSdkLambda(
    private val application: Application,
    private val controller: MMEController,
    private val appKey: String,
    private val rawKey: ByteArray,
    private val endpoint: String,
    private val userId: String,
) {
    suspend fun invoke(): Any? {
        // Called first, before the config is built or the SDK initialised.
        CoroutineBridge.asContext(application)

        val config: InMobileConfig = ConfigBuilder.createConfig(
            context = controller.apiHelper,
            appKey = appKey,
            key = rawKey,
            doRK = endpoint,
            null,
            userId,
            extras = null
        )

        InMobileSdk.initSuspend(application, config = config)
        // Reached only after initSuspend returns; an exception there skips submitting disclosures.
        return controller.inMobile.awaitCustomLog()
    }
}
