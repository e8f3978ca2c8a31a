/*
 * Wraps the Android Keystore: one RSA pair under a fixed alias for signing and decryption,
 * per-alias AES-GCM keys for encrypting local data, and operations on caller-supplied public keys
 * or AES keys. The RSA pair is read from the keystore on each use rather than cached, so
 * createRsaKey must run before computeHash, decryptWithKey or getRsaPublicKey, or they throw.
 * Likewise generateAesKey must create an alias before encryptData or decryptData use it. AES
 * output from encryptData is self-describing (IV followed by ciphertext and tag), which
 * decryptData splits back apart. Most key operations lock the instance via @Synchronized.
 */
package app.device

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.security.auth.x500.X500Principal

class KeyStoreCrypto : CryptoKeyStore {
    /**
     * The AndroidKeyStore provider must be loaded before any query; it takes no stream or
     * password, hence null.
     */
    private val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE_PROVIDER).apply { load(null) }
    private val secureRandom = SecureRandom()
    /**
     * Looked up on every access, so it reflects createRsaKey or clearKeys at once, and throws
     * IllegalArgumentException when no RSA pair exists.
     */
    private val privateKey: PrivateKey
        get() = getKeyPair().private

    private fun getKeyPair() = requireNotNull(getExistingKeyPair()) { "RSA key not found" }

    @Synchronized
    override fun deleteKey(keyAlias: String) = keyStore.deleteEntry(keyAlias)

    @Synchronized
    override fun encryptData(keyAlias: String, data: ByteArray): ByteArray {
        // Throws if the alias is missing or holds a non-secret entry, so generateAesKey must have
        // created it first.
        val keyEntry = keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry
        val secretKey = keyEntry.secretKey

        val cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION)

        // A fresh random 12-byte IV per call, since GCM must not reuse an IV under the same key.
        val iv = ByteArray(GCM_IV_LENGTH).also { secureRandom.nextBytes(it) }
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(GCM_TAG_LENGTH, iv))

        // The IV is stored in front of the ciphertext.
        return ByteArray(cipher.getOutputSize(data.size) + GCM_IV_LENGTH).also {
            System.arraycopy(iv, 0, it, 0, GCM_IV_LENGTH)
            // Writing at offset GCM_IV_LENGTH places the ciphertext and tag directly after the
            // copied IV.
            cipher.doFinal(data, 0, data.size, it, GCM_IV_LENGTH)
        }
    }

    @Synchronized
    override fun decrypt(data: ByteArray): EncryptedPayload {
        // A fresh AES key is generated for every payload.
        val aesKey = KeyGenerator.getInstance(AES_ALGORITHM).run {
            init(256, secureRandom)
            generateKey()
        }

        val cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION)
        val iv = ByteArray(GCM_IV_LENGTH).also { secureRandom.nextBytes(it) }
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(GCM_TAG_LENGTH, iv))
        // The returned array ends with the 16-byte (128-bit) GCM tag.
        val ciphertext = cipher.doFinal(data)
        // Nothing is stored in the keystore; the caller holds the only copy of the key and IV.
        return EncryptedPayload(iv, aesKey, ciphertext)
    }

    private fun getExistingKeyPair(): KeyPair? {
        // The entry is null when the alias is absent; any other entry type fails the require with
        // IllegalArgumentException.
        val keyGenKeyPair = with(keyStore.getEntry(RSA_KEY_ALIAS, null)) {
            // Make sure we got the expected type of KeyStore Entry.
            require(this == null || this is KeyStore.PrivateKeyEntry) {
                "Alias $RSA_KEY_ALIAS represents an unexpected type"
            }
            // Convert to Key Pair
            this as KeyStore.PrivateKeyEntry?
        }
        if (keyGenKeyPair == null) {
            // Requested entry does not exist in Key Store.
            return null
        }
        // Key store entry exists, extract key pair
        return KeyPair(keyGenKeyPair.certificate.publicKey, keyGenKeyPair.privateKey)
    }

    /**
     * Only the RSA pair is removed; AES keys made by generateAesKey remain until deleteKey is
     * called with their alias.
     */
    override fun clearKeys() {
        if (keyStore.containsAlias(RSA_KEY_ALIAS)) {
            keyStore.deleteEntry(RSA_KEY_ALIAS)
        }
    }

    /**
     * The algorithm's transformation and parameter spec must match a padding and digest allowed in
     * createKeyPair (OAEP with SHA-1 or SHA-256), or init fails.
     */
    override fun decryptWithKey(data: ByteArray, algorithm: CipherAlgorithm): ByteArray =
        Cipher.getInstance(algorithm.transformation).run {
            init(Cipher.DECRYPT_MODE, privateKey, algorithm.parameterSpec)
            doFinal(data)
        }

    @Synchronized
    override fun computeHash(data: ByteArray): ByteArray = Signature.getInstance(RSA_PSS_ALGORITHM).run {
        // Salt length 32 equals the SHA-256 output size, and trailer field 1 is the standard
        // value. verifyMac must use the same values.
        setParameter(PSSParameterSpec(SHA256_DIGEST, MGF1_NAME, MGF1ParameterSpec.SHA256, 32, 1))
        initSign(privateKey)
        update(data)
        sign()
    }

    @Synchronized
    override fun decryptData(keyAlias: String, data: ByteArray): ByteArray {
        val keyEntry = keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry
        val cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION)
        // The first GCM_IV_LENGTH bytes hold the IV.
        val gcmParameterSpec = GCMParameterSpec(GCM_TAG_LENGTH, data, 0, GCM_IV_LENGTH)
        cipher.init(Cipher.DECRYPT_MODE, keyEntry.secretKey, gcmParameterSpec)
        return cipher.doFinal(data, GCM_IV_LENGTH, data.size - GCM_IV_LENGTH)
    }

    @Synchronized
    override fun verifyMac(publicKeyBytes: ByteArray, data: ByteArray, signatureBytes: ByteArray): Boolean {
        // publicKeyBytes must be an X.509 SubjectPublicKeyInfo DER encoding, such as
        // PublicKey.getEncoded() produces; otherwise generatePublic throws
        // InvalidKeySpecException.
        val publicKey = KeyFactory
            .getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(publicKeyBytes))
        return Signature.getInstance(RSA_PSS_ALGORITHM).run {
            // These PSS settings match computeHash, so a signature produced there verifies here.
            setParameter(PSSParameterSpec("SHA-256", MGF1_NAME, MGF1ParameterSpec.SHA256, 32, 1))
            initVerify(publicKey)
            update(data)
            verify(signatureBytes)
        }
    }

    @Synchronized
    override fun encryptWithKey(publicKeyBytes: ByteArray, data: ByteArray, algorithm: CipherAlgorithm): ByteArray {
        val publicKey = KeyFactory
            .getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(publicKeyBytes))
        // The key is caller-supplied rather than from the keystore, so this runs in an ordinary
        // software provider.
        return Cipher.getInstance(algorithm.transformation).run {
            init(Cipher.ENCRYPT_MODE, publicKey, algorithm.parameterSpec)
            doFinal(data)
        }
    }

    /**
     * Throws IllegalArgumentException until createRsaKey has stored the pair.
     */
    override fun getRsaPublicKey(): PublicKey = getKeyPair().public

    private fun createKeyPair() {
        val keyGenSpec = KeyGenParameterSpec.Builder(
            RSA_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN
        ).apply {
            setKeySize(2048)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            // computeHash needs RSA_PSS listed here and SHA-256 among the digests below, or
            // initSign is rejected.
            setSignaturePaddings(
                KeyProperties.SIGNATURE_PADDING_RSA_PKCS1,
                KeyProperties.SIGNATURE_PADDING_RSA_PSS
            )
            setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256)
            setRandomizedEncryptionRequired(false)
        }.build()

        val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE_PROVIDER)
        kpg.initialize(keyGenSpec)
        // The pair is persisted under RSA_KEY_ALIAS as a side effect, replacing any existing
        // entry; the returned object is unused.
        kpg.generateKeyPair()
    }

    @Synchronized
    override fun generateAesKey(keyAlias: String) {
        // Idempotent: an existing key is kept, so repeated calls do not make earlier ciphertext
        // undecryptable.
        if (!keyStore.containsAlias(keyAlias)) {
            KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE_PROVIDER)
                .apply {
                    // setRandomizedEncryptionRequired(false) lets encryptData pass its own IV;
                    // with the default, the keystore refuses caller-provided IVs when encrypting.
                    init(
                        KeyGenParameterSpec.Builder(
                            keyAlias,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setCertificateSubject(X500Principal("CN = Secured Preference Store, O = Example Org"))
                            .setCertificateSerialNumber(BigInteger.ONE)
                            .setKeySize(AES_KEY_SIZE)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setRandomizedEncryptionRequired(false)
                            .build()
                    )
                }.generateKey()
        }
    }

    @Synchronized
    override fun encryptAes(secretKey: SecretKey, iv: ByteArray, data: ByteArray): ByteArray {
        return Cipher.getInstance(AES_GCM_TRANSFORMATION).run {
            init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(GCM_TAG_LENGTH, iv))
            doFinal(data)
        }
    }

    @Synchronized
    override fun verifySignature(publicKeyBytes: ByteArray, data: ByteArray, signatureBytes: ByteArray): Boolean {
        val publicKey = KeyFactory.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA
        ).generatePublic(X509EncodedKeySpec(publicKeyBytes))

        // PKCS#1 v1.5 padding with SHA-256, unlike the PSS scheme used by verifyMac.
        return with(Signature.getInstance(SHA256_RSA_SIGNATURE)) {
            initVerify(publicKey)
            update(data)
            verify(signatureBytes)
        }
    }

    @Synchronized
    override fun createRsaKey() {
        // Replaces any existing pair under RSA_KEY_ALIAS.
        createKeyPair()
        // Fails if the new key pair cannot be read back.
        getKeyPair()
    }

    companion object {
        private const val MGF1_NAME = "MGF1"
        private const val ANDROID_KEYSTORE_PROVIDER = "AndroidKeyStore"
        /**
         * Evaluates to "SDK_RSA_KEYS", the single alias for the RSA pair.
         */
        private const val RSA_KEY_ALIAS = "SDK_${KeyProperties.KEY_ALGORITHM_RSA}_KEYS"
        /**
         * Evaluates to "AES/GCM/NoPadding".
         */
        private const val AES_GCM_TRANSFORMATION = "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}"
        private const val RSA_PSS_ALGORITHM = "SHA256WithRSA/PSS"
        private const val SHA256_DIGEST = "SHA-256"
        private const val SHA256_RSA_SIGNATURE = "SHA256WithRSAEncryption"
        /**
         * In bytes: a 96-bit IV.
         */
        private const val GCM_IV_LENGTH = 12
        /**
         * In bits, as GCMParameterSpec expects: a 16-byte tag.
         */
        private const val GCM_TAG_LENGTH = 128
        private const val NO_PADDING = "NONE"
        private const val AES_KEY_SIZE = 256
        private const val AES_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    }
}
