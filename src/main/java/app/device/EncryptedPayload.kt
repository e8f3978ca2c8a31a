package app.device

import javax.crypto.SecretKey

/**
 * Result of sealing data with a fresh AES-GCM key: the IV, the key and the ciphertext, all of
 * which are needed to open it again.
 */
class EncryptedPayload(
    val iv: ByteArray,
    val aesKey: SecretKey,
    val ciphertext: ByteArray
)
