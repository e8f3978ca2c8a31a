/*
 * Checks whether the RSA public key can be read, and recreates the keys when the read throws.
 */
package app.device

internal class RsaKeyChecker(private val keyManager: SdkInitializer) {
    suspend fun check(): Boolean {
        val result = runCatching {
            keyManager.crypto.getRsaPublicKey()
        }
        if (result.isFailure) {
            keyManager.crypto.clearKeys()
            keyManager.crypto.createRsaKey()
        }
        // True means the read failed and the keys were regenerated, not that the check passed.
        return result.isFailure
    }
}
