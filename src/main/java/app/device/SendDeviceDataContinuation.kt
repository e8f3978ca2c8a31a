package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

class SendDeviceDataContinuation(private val context: Context?, private val clientKey: String?, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?, private val impactedServices: List<String>?) {
    suspend operator fun invoke(): Map <String, Any> {
        // Sends the logs named in impactedServices (all when null) under the transaction id clientKey.
        asContext(context)
        val logs = impactedServices?.let { MMEWrapper.apiHelper.resolveLogs(it) }
        return MMEWrapper.inMobile.awaitLogs(logs, null, clientKey, disclosures)
    }
}
