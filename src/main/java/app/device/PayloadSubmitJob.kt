/*
 * Sends event payloads through the MME client after turning an optional list of keys into a
 * resolved set, and returns the client's response bytes.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants

internal class PayloadSubmitJob(
    private val client: MME,
    private val keys: List<String>?,
    private val context: MutableMap<String, String>,
    private val priority: String,
    private val copies: MutableMap<MMEConstants.DISCLOSURES, Boolean>
) {
    suspend fun runPayloadSubmit(): ByteArray? {
        // A null or empty key list skips resolveLogs and passes null to sendEvents.
        val keySet = keys?.takeIf { it.isNotEmpty() }?.let {
            client.apiHelper.resolveLogs(it)
        }
        return client.payloads.sendEvents(keySet, context, priority, copies)
    }
}
