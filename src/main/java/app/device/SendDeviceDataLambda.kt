package app.device

import android.content.Context
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

/**
 * Sends every log (no selection) with the transaction id and disclosures, and returns the answer.
 */
class SendDeviceDataLambda(
    private val context: Context?,
    private val transactionId: String?,
    private val disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        SendDeviceDataContinuation(context, transactionId, disclosureMap, null)()
}
