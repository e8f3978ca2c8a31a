/*
 * Suspends while the MME's inAuthenticate component returns bytes requested with the stored key.
 */
package app.device

import com.belnevio.MME

internal class AuthenticateLambda2(
    private val mme: MME,
    private val key: String
) {
    suspend operator fun invoke(): ByteArray {
        val authenticator = mme.inAuthenticate
        return authenticator.requestByToken(key)
    }

}
