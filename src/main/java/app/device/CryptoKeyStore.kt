package app.device

import java.security.PublicKey
import javax.crypto.SecretKey

/**
 * The device's key store: an RSA pair for the server exchange and named AES keys for stored
 * values. [KeyStoreCrypto] keeps them in the AndroidKeyStore, [KeyStoreManager] in a key store file.
 */
interface CryptoKeyStore {
    fun verifySignature(
        publicKeyBytes: ByteArray,
        data: ByteArray,
        signatureBytes: ByteArray
    ): Boolean

    /** Seals [data] under a fresh AES key; the payload carries the key and IV. */
    fun decrypt(data: ByteArray): EncryptedPayload

    fun decryptWithKey(
        data: ByteArray,
        algorithm: CipherAlgorithm
    ): ByteArray

    fun deleteKey(keyAlias: String)

    /** AES-GCM under the key [keyAlias]; the IV goes in front of the result. */
    fun encryptData(
        keyAlias: String,
        data: ByteArray
    ): ByteArray

    /** Opens what [encryptData] made with the same key. */
    fun decryptData(
        keyAlias: String,
        data: ByteArray
    ): ByteArray

    /** Opens data sealed with [secretKey] and [iv], as [decrypt] returns them. */
    fun encryptAes(
        secretKey: SecretKey,
        iv: ByteArray,
        data: ByteArray
    ): ByteArray

    /** The RSA-PSS signature of [data] with the device's private key. */
    fun computeHash(data: ByteArray): ByteArray

    fun createRsaKey()

    fun encryptWithKey(
        publicKeyBytes: ByteArray,
        data: ByteArray,
        algorithm: CipherAlgorithm
    ): ByteArray

    /** Checks an RSA-PSS signature, as [computeHash] makes them. */
    fun verifyMac(
        publicKeyBytes: ByteArray,
        data: ByteArray,
        signatureBytes: ByteArray
    ): Boolean

    fun generateAesKey(keyAlias: String)

    fun getRsaPublicKey(): PublicKey

    fun clearKeys()
}
