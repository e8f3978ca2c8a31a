/*
 * Turns an encrypted server body into a Response. The invoke entry point needs stored init params,
 * hands the raw body to the payload debugger, and rejects bodies without an encryptedBody marker.
 * decodeAndValidate then parses the Payload and unwraps the symmetric key with the cipher named in
 * the header. It decrypts and optionally decompresses the body, then validates it against the
 * server signing key. Errors that are not InMobileException are rewrapped, and the debugger is
 * flushed on every exit.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope

internal class EncryptedResponseHandler(
    private val client: ResponseProcessor,
    private val body: ByteArray,
) {
    suspend operator fun invoke(scope: CoroutineScope): Response {
        // Checked before any parsing, so an uninitialized device fails with
        // InMobileFailedException rather than an invalid-response error.
        val config = client.stateStorage.getInitParams()
            ?: throw InMobileFailedException("The device is not initialized")

        client.payloadDebugger.writeBytes(body)
        val text = body.toString(Charsets.UTF_8)

        // A substring check that rejects plain bodies before JSON decoding and puts their text in
        // the message.
        if (!text.contains("encryptedBody")) {
            throw InvalidResponseException("Invalid response from the server - $text")
        }

        try {
            return decodeAndValidate(config, text)
        } catch (e: Exception) {
            val worker = client.payloadDebugger
            worker.reportError(e)
            // InMobileException subclasses pass through unchanged, while anything else is logged
            // and rewrapped as InvalidResponseException.
            if (e !is InMobileException) {
                Logger.logError("An error occurred when trying to unpack an opaque object", e)
                throw InvalidResponseException("An unexpected error has occurred: ${e.message ?: e.toString()}")
            }
            throw e
        } finally {
            // Runs on success and failure, after reportError when failing, so pending debugger
            // output is always flushed.
            val worker = client.payloadDebugger
            worker.flushPending()
        }
    }

    private suspend fun decodeAndValidate(config: InMobileConfig, text: String): Response {
        val worker = client.payloadDebugger

        val payload = client.serializer.decodeFromString(text, Payload.serializer())
        worker.handleRequest(payload.header)

        // The header's first component is base64 text that decodes to HeaderData carrying the
        // crypto parameters.
        val header = client.serializer.decodeFromBytes(
            TextCodec.base64DecodeBytes(payload.header.component1()),
            HeaderData.serializer(),
        )
        val cryptoValue = header.crypto

        val wrappedKey = cryptoValue.wrappedSymEnckey
            ?: throw InvalidResponseException("Failed to validate response payload due to missing keys")

        val crypto = client.crypto
        val cipher = RsaesOaepAlgorithmResolver.parseStrict(cryptoValue.asym)
        // The base64-decoded wrapped key is decrypted with the resolved asymmetric cipher, giving
        // raw symmetric key bytes.
        val unwrapped = crypto.decryptWithKey(TextCodec.base64DecodeBytes(wrappedKey), cipher)

        // The whole unwrapped array becomes the AES key, so its length sets the key size, e.g. 32
        // bytes gives AES-256.
        val keySpec = SecretKeySpec(unwrapped, 0, unwrapped.size, "AES")
        val iv = TextCodec.base64DecodeBytes(cryptoValue.iv)

        // A failed decryption is reported and rejects the response
        var decrypted = runCatching {
            crypto.encryptAes(keySpec, iv, TextCodec.base64DecodeBytes(payload.component1()))
        }.getOrElse { error ->
            PayloadRegistry.logError(error)
            throw error
        }

        // A missing gzip flag counts as false, and the flag is recorded in the remote config repo
        // either way.
        val isGzip = payload.header.gzip ?: false
        if (isGzip) {
            decrypted = client.decompress(decrypted)
        }
        client.remoteConfigRepo.setGzipSupport(isGzip)

        // Validation sees the decompressed plaintext, so a failure here stops before the record is
        // processed or decoded.
        client.validateResponse(
            TextCodec.base64DecodeBytes(config.serverKeys.signingPubKey),
            decrypted,
            header,
            payload,
        )

        worker.processRecord(payload.header, payload.integrity, decrypted)
        return client.serializer.decodeFromBytes(decrypted, Response.serializer())
    }
}
