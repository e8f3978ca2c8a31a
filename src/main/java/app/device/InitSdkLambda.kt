/*
 * Binds the application through CoroutineBridge, builds a config from the stored keys, endpoint
 * and user id, and awaits SDK initialization with it. Only after that does it return whatever
 * awaitCustomLog yields.
 */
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
        CoroutineBridge.asContext(application)

        val config: InMobileConfig = controller.apiHelper.createConfigFromKeys(
            appKey,
            rawKey,
            endpoint,
            null,
            userId,
            null
        )

        InMobileSdk.initSuspend(application, config = config)
        return controller.inMobile.awaitCustomLog()
    }
}
