/*
 * Sends one burst of the given logs and disclosure flags under the API key and returns the receipt
 * from MMEWrapper.sendBurstData.
 */
package app.device

import com.belnevio.BurstReceipt
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

class BurstSender2(private val apiKey: String, private val logs: List<MMEConstants.Logs>, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>) {

    suspend operator fun invoke(): BurstReceipt {
        return MMEWrapper.sendBurstData(apiKey, logs, disclosures)
    }
}
