package app.device

import kotlinx.coroutines.CoroutineScope

internal class RsaPublicKeyLambda(
    private val crypto: SecurityFacade,
) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        val cryptoService = crypto.crypto
        // The encoded form of the RSA public key is returned as Base64 text.
        return ByteCodec.toBase64(cryptoService.getRsaPublicKey().encoded)
    }
}
