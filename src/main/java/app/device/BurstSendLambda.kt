/*
 * Suspending function object that asks MMEWrapper.inMobile for a burst receipt, sending the key,
 * disclosures and logs it was built with.
 */
package app.device

import com.belnevio.BurstReceipt
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

import kotlinx.coroutines.CoroutineScope

class BurstSendLambda(
    private val appKey: String?,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    private val logs: List<MMEConstants.Logs>?
) : suspend (CoroutineScope) -> BurstReceipt {
    /**
     * Null logs are sent as an empty list, and the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): BurstReceipt =
        MMEWrapper.inMobile
            .awaitBurstReceipt(appKey, disclosures, logs.orEmpty())
}
