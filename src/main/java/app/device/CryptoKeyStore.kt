package app.device

import java.security.PublicKey
import javax.crypto.SecretKey

/**
 * Most members return nullable results, so a missing result needs no exception. encryptAes and
 * hashSha1 always return arrays, and verifySignature and verifyMac return plain Booleans.
 */
interface CryptoKeyStore {
    fun verifySignature(
        input: ByteArray,
        signature: ByteArray,
        digest: ByteArray
    ): Boolean

    fun decrypt(data: ByteArray): DecryptedData?

    fun decryptWithKey(
        data: ByteArray,
        key: CipherAlgorithm
    ): ByteArray?

    fun deleteKey(data: String)

    fun encryptData(
        data: String,
        data2: ByteArray
    ): ByteArray?

    fun encryptAes(
        plainText: SecretKey,
        key: ByteArray,
        usage: ByteArray
    ): ByteArray

    fun hashSha1(input: ByteArray): ByteArray

    fun signData(
        alias: String,
        algorithmId: ByteArray
    ): ByteArray?

    fun createRsaKey()

    fun encryptWithKey(
        data: ByteArray,
        algorithm: ByteArray,
        key: CipherAlgorithm
    ): ByteArray?

    fun verifyMac(
        input: ByteArray,
        mac: ByteArray,
        key: ByteArray
    ): Boolean

    fun generateAesKey(keyAlias: String)

    fun getPublicKey(): PublicKey?

    fun clearKeys()
}
