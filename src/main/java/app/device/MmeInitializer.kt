package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper
import kotlinx.coroutines.CoroutineScope

class MmeInitializer(
    private val context: Context,
    private val names: List<String>?,
    private val key: String,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope): Map<String, Any?> {
        // The core gets the context before MMEWrapper.inMobile is read.
        asContext(context)
        val manager = MMEWrapper.inMobile
        // An empty name list is treated like no list at all
        val logs = names?.takeIf { it.isNotEmpty() }?.let { MMEWrapper.apiHelper.resolveLogs(it) }
        // logs is null when names is null or empty; key and disclosures pass through unchanged.
        return manager.awaitLogs(logs, id = key, disclosures = disclosures)
    }
}
