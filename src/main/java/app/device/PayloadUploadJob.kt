/*
 * Holds one call to mme.payloads.fetchMapSuspend with a fixed map, sensitivity flag and token, and
 * returns its bytes or null.
 */
package app.device

import com.belnevio.MME

class PayloadUploadJob(
    private val mme: MME,
    private val data: Map<String, String>,
    private val sensitive: Boolean,
    private val token: String,
) {
    suspend operator fun invoke(): ByteArray? {
        return mme.payloads.fetchMapSuspend(data, sensitive, token)
    }
}
