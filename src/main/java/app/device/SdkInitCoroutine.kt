/*
 * Starts the InMobile SDK and then fetches a custom log. run passes the application to asContext,
 * builds a config from the client id, challenge and both URLs, awaits SDK initialization, and only
 * after that requests the log for the given disclosures.
 */
package app.device

import android.app.Application
import com.belnevio.MMEController

internal class SdkInitCoroutine(
    private val application: Application,
    private val controller: MMEController,
    private val clientId: String,
    private val challenge: ByteArray,
    private val authUrl: String,
    private val disclosuresUrl: String,
    private val disclosures: Map<String, String>
) {
    suspend fun run(): Map<String, Any> {
        asContext(application)
        val config = controller.apiHelper.createConfigFromKeys(
            clientId,
            challenge,
            authUrl,
            null,
            disclosuresUrl,
            null
        )
        InMobileSdk.initSuspend(application, null, config)
        return controller.inMobile.awaitCustomLog(disclosures)
    }
}
