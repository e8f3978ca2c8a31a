/*
 * Wraps one suspending payload fetch, passing the stored headers, flag and endpoint through and
 * returning the bytes or null.
 */
package app.device

import com.belnevio.MME

class PayloadFetchLambda(
    private val client: MME,
    private val headers: Map<String, String>,
    private val enabled: Boolean,
    private val endpoint: String,
) {
    suspend operator fun invoke(): ByteArray? = client.payloads.fetchMapSuspend(headers, enabled, endpoint)
}
