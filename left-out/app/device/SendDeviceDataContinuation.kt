package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

class SendDeviceDataContinuation(private val context: Context, private val clientKey: String, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>, private val impactedServices: List<String>) {
    suspend operator fun invoke(): Map <*, *> {
        // The map comes straight from MMEWrapper, so its key and value types are unchecked.
        return MMEWrapper.sendDeviceData(asContext(context), clientKey, disclosures, impactedServices)
    }
}
