package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

class SendDeviceDataContinuation(private val context: Context, private val clientKey: String, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>, private val impactedServices: List<String>) {
    suspend operator fun invoke(): Any? {
        // The answer comes straight from MMEWrapper, unchecked.
        return MMEWrapper.sendDeviceData(asContext(context), clientKey, disclosures, impactedServices)
    }
}
