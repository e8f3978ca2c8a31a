/*
 * Encrypts secretKey's encoded bytes under the configured server encryption public key, decoded by
 * TextCodec, using the supplied algorithm, and returns the result via toBase64.
 */
package app.device

import com.belnevio.InMobileConfig
import javax.crypto.SecretKey

internal class KeyExchangeTask(
    private val service: ResponseProcessor,
    private val config: InMobileConfig,
    private val secretKey: SecretKey,
    private val request: CipherAlgorithm,
) {
    suspend operator fun invoke(): String =
        service.crypto.encryptWithKey(
            publicKeyBytes = TextCodec.base64DecodeBytes(config.serverKeys.encryptionPubKey),
            data = secretKey.encoded,
            algorithm = request,
        ).toBase64()
}
