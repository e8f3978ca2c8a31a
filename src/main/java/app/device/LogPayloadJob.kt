/*
 * Wraps one MME log payload call: the keys, fields, session id and disclosure flags given at
 * construction are passed to generateLogPayload, and its bytes are returned.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

class LogPayloadJob(private val mme: MME, private val keys: List<String>, private val fields: Map<String, String>, private val sessionId: String, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>) {

    suspend operator fun invoke(scope: CoroutineScope): ByteArray {
        return mme.generateLogPayload(keys, fields, sessionId, disclosures)
    }
}
