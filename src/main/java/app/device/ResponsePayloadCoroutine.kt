/*
 * A suspend function object that asks mme to build a customer response payload from the stored
 * message, partner id, key id and token. A null message is rejected with InvalidParameterException
 * before mme is called.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException
import com.belnevio.MME

import kotlinx.coroutines.CoroutineScope

class ResponsePayloadCoroutine(
    private val message: InAuthenticateMessage?,
    private val mme: MME,
    private val partnerId: String,
    private val keyId: String,
    private val token: String
) : suspend (CoroutineScope) -> ByteArray {

    override suspend fun invoke(scope: CoroutineScope): ByteArray {
        if (message == null) throw InvalidParameterException("InAuthenticateMessage is null or empty")
        return  mme.generateCustomerResponsePayload(this.message, this.partnerId, this.keyId, this.token)
    }
}
