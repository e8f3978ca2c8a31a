package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

class DisclosureUpdater(private val context: Context, private val mmeKey: String, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>) {

    suspend operator fun invoke(): Map<String, Any> {
        // The context is set again on every call, before awaitLogs runs.
        asContext(context)
        // all other arguments keep their defaults
        return MMEWrapper.inMobile.awaitLogs(id = mmeKey, disclosures = disclosures)
    }
}
