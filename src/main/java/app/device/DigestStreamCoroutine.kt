/*
 * Hashes everything left in the stream and returns the digest bytes.
 */
package app.device

import java.io.InputStream
import java.security.MessageDigest

private class DigestStreamCoroutine(
    private val digest: MessageDigest,
    private val stream: InputStream
) {
    suspend operator fun invoke(): ByteArray {
        // Reset discards earlier input, so only this stream is hashed.
        digest.reset()
        val buffer = ByteArray(8192 * 128)
        var bytesRead: Int
        while (stream.read(buffer).also { bytesRead = it } >= 0) {
            digest.update(buffer, 0, bytesRead)
        }
        return digest.digest()
    }
}
