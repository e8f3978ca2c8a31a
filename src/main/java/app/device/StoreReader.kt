/*
 * Returns the iv of the wrapped EncryptedPayload, passed through toBase64.
 */
package app.device

internal class StoreReader(
    private val payload: EncryptedPayload,
) {
    suspend operator fun invoke(): String {
        val value = payload.iv
        return value.toBase64()
    }
}
