/*
 * Packs and unpacks payloads with gzip, makes random IDs, and accepts or rejects server responses.
 * validateResponse checks a MAC over the header data, then a SHA-256 digest of the raw body, then
 * replay detection. Seen message IDs are kept in secure storage under "replayDetectionList", so
 * that list is shared across calls. processPayload and sendPayloads pass this instance to handler
 * objects that run inside a coroutine scope.
 */
package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.InvalidResponseException
import com.belnevio.MMEUtilities
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.ListSerializer

class ResponseProcessor(
    val crypto: CryptoKeyStore,
    private val dataManager: DataResolver,
    val metadataService: DeviceInfoCollector,
    val payloadDebugger: SecurityWorker,
    val remoteConfigRepo: ConfigStore,
    val serializer: JsonCodec,
    private val storage: SecureStorage,
    val stateStorage: SessionStore,
) {
    fun generateRandomId(): String {
        val allowed = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val rng = SecureRandom()
        val bytes = ByteArray(16)
        rng.nextBytes(bytes)
        // Masking each of the 16 random bytes with 61 gives an index from 0 to 61 even for
        // negative bytes; byte -1 gives 61, the character '9'.
        return bytes.indices.map { allowed[bytes[it].toInt() and (allowed.size - 1)] }.joinToString("")
    }

    fun compress(data: ByteArray): ByteArray {
        return try {
            ByteArrayOutputStream().use { buf ->
                GZIPOutputStream(buf).use { it.write(data, 0, data.size) }
                // The inner use closes the gzip stream first, which writes its trailer, before buf
                // is read.
                buf.toByteArray()
            }
        } catch (e: Exception) {
            throw InMobileFailedException("Failed to compress payload")
        }
    }

    fun decompress(data: ByteArray): ByteArray {
        return try {
            ByteArrayOutputStream().use { buf ->
                GZIPInputStream(ByteArrayInputStream(data)).use { input ->
                    val chunk = ByteArray(1024)
                    while (true) {
                        val n = input.read(chunk)
                        // read returns -1 at end of stream, and n may be under 1024, so only n
                        // bytes are copied.
                        if (n == -1) break
                        buf.write(chunk, 0, n)
                    }
                }
                buf.toByteArray()
            }
        } catch (e: Exception) {
            throw InMobileFailedException("Failed to decompress payload")
        }
    }

    private fun checkReplayDetection(antiReplay: AntiReplay2) {
        val parts = antiReplay.timeText.split(".")
        // timeText holds a numeric version before the first dot and the message ID after it; a
        // negative version is rejected.
        if (parts[0].toInt() < 0) {
            throw InvalidResponseException("Replay detection message version outdated")
        }

        // With no configured value the window is 43,200,000 ms, or 12 hours; an age equal to it
        // already counts as expired.
        val threshold = remoteConfigRepo.getReplayDetectionThreshold() ?: 43_200_000L
        val ts = MMEUtilities.getEpochFromDateTime(antiReplay.time)
        if (System.currentTimeMillis() - ts >= threshold) {
            throw InvalidResponseException("Replay detection message expired")
        }

        val listSerializer = ListSerializer(AntiReplay.serializer())
        val existing = storage.readValue(ColorBox.COLORBOX_BLACK, "replayDetectionList", listSerializer) ?: emptyList()
        val messageId = parts[1]
        // The duplicate check covers the whole stored list before trimming, so an expired entry
        // still blocks its ID on this call.
        existing.forEach { entry ->
            if (entry.messageId == messageId) {
                throw InvalidResponseException("Replay detection duplicate message ID")
            }
        }

        // Keep every entry from the first one that is still within the threshold onward
        val trimmed = mutableListOf<AntiReplay>()
        var seenValid = false
        existing.forEach { entry ->
            if (seenValid) {
                trimmed.add(entry)
                return@forEach
            }
            // Entries are appended in arrival order, so everything after the first one inside the
            // window is kept without checking.
            if (System.currentTimeMillis() - entry.messageTs >= threshold) {
                // drop expired
            } else {
                seenValid = true
                trimmed.add(entry)
            }
        }

        val updated = trimmed.toMutableList()
        // The new ID is stored with the response's own timestamp rather than the current time,
        // replacing the old list.
        updated.add(AntiReplay(messageId, ts))
        storage.putValue(ColorBox.COLORBOX_BLACK, "replayDetectionList", updated, listSerializer)
    }

    fun validateResponse(signature: ByteArray, rawBody: ByteArray, header: HeaderData, payload: Payload) {
        val keyA = payload.header.data.toByteArray(Charsets.UTF_8)
        val keyB = TextCodec.base64DecodeBytes(payload.integrity.signature)
        if (!crypto.verifyMac(signature, keyA, keyB)) {
            throw InvalidResponseException("Failed to validate response payload signature")
        }

        // The expected digest is the Base64 of SHA-256 over the raw body, compared as an exact
        // string with bodyMd.
        val digestExpected = ByteCodec.toBase64(ByteCodec.sha256(rawBody))
        if (header.crypto.bodyMd != digestExpected) {
            throw InvalidResponseException("Failed to validate response digest")
        }

        // Only a response that passed both checks may record its message ID.
        val replayDetection = remoteConfigRepo.getReplayDetectionEnabled()
        // Replay detection is on unless the config returns false; a missing setting counts as
        // enabled.
        if (replayDetection == null || replayDetection) {
            checkReplayDetection(header.antiReplay)
        }
    }

    suspend fun processPayload(payload: ByteArray): Response {
        // The handler gets this processor and the raw bytes and runs in a new scope that waits for
        // any child coroutines it starts.
        return coroutineScope { EncryptedResponseHandler(this@ResponseProcessor, payload)(this) }
    }

    suspend fun sendPayloads(requests: List<ApiRequest>, replacePayload: Boolean = false, baseRequest: Metadata? = null): ByteArray {
        // replacePayload defaults to false and baseRequest to null; both go to the handler
        // unchanged with the request list.
        return coroutineScope { DeviceRegistrationLambda(this@ResponseProcessor, baseRequest, requests, replacePayload)(this) }
    }
}
