package app.device

import android.content.Context
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the logs named in logSelectionList (all when null) and returns the answer as a map;
 * both sendDeviceData forms with a log selection run it.
 */
class SendDeviceDataCallbackLambda(
    private val context: Context?,
    private val transactionId: String?,
    private val disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
    private val logSelectionList: List<String>?,
) : suspend (CoroutineScope) -> Map<String, Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        CoroutineBridge.asContext(context)
        val logs = logSelectionList?.let { MMEWrapper.apiHelper.resolveLogs(it) }
        return MMEWrapper.inMobile.awaitLogs(logs, null, transactionId, disclosureMap) as Map<String, Any>
    }
}
