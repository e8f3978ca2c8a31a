/*
 * Holds one authentication request's message, token and nonce, and on invoke sends them through
 * the client's inAuthenticate channel, returning the resulting bytes.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class InAuthenticateJob(
    private val client: MME,
    private val message: InAuthenticateMessage,
    private val token: String,
    private val nonce: String
) {
    suspend fun invoke(scope: CoroutineScope): ByteArray {
        return client.inAuthenticate.sendMessage(message, token, nonce)
    }
}
