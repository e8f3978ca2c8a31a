package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class AuthenticateLambda(
    private val mme: MME,
    private val token: String,
) {
    /**
     * Returns the bytes that requestByToken produces for the token fixed at construction.
     */
    suspend operator fun invoke(scope: CoroutineScope): ByteArray? {
        return mme.inAuthenticate.requestByToken(token)
    }
}
