/*
 * Hashes the wrapped bytes with sha256 and returns the result through toBase64.
 */
package app.device

internal class BytesEncoder(
    private val bytes: ByteArray,
) {
    suspend operator fun invoke(): String {
        return bytes.sha256().toBase64()
    }
}
