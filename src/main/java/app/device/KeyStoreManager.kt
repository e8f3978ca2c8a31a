/*
 * Keeps an RSA key pair and named AES keys in a key-store file in the app's files directory, and
 * runs RSA, RSA-PSS and AES-GCM operations with them. The keyStore property loads the file once at
 * construction. Each method that adds or deletes an entry then rewrites the whole file through
 * storeKeyStore. createRsaKey must run before computeHash, decryptWithKey or getRsaPublicKey,
 * which throw when the RSA entry is absent. AES keys are held as certificate entries:
 * storeKeyInCertificate wraps the key bytes between fixed header and footer text, and
 * secretKeyFromCertificate extracts them for encryptData and decryptData.
 */
package app.device

import android.content.Context
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.RSAKeyGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

import app.device.CipherAlgorithm
import app.device.CryptoKeyStore
import app.device.EncryptedPayload
import app.device.TextCodec

/**
 * The Context is used only for its files directory, where the key-store file is read and written.
 * Every public method except getRsaPublicKey is synchronized on the instance.
 */
class KeyStoreManager(private val context: Context) : CryptoKeyStore {

    @Synchronized
    override fun createRsaKey() {
        val generator = KeyPairGenerator.getInstance(RSA_ALGORITHM)
        // The key has a 2048-bit modulus and public exponent F4, which is 65537.
        generator.initialize(RSAKeyGenParameterSpec(RSA_KEY_SIZE, RSAKeyGenParameterSpec.F4))
        val keyPair = generator.generateKeyPair()
        val notBefore = Calendar.getInstance()
        // Validity starts 26 hours before now and ends 100 years after now. The subject and issuer
        // names are fixed, and the serial number is 1.
        notBefore.add(Calendar.HOUR_OF_DAY, -26)
        val notAfter = Calendar.getInstance()
        notAfter.add(Calendar.YEAR, 100)
        // The certificate is signed with the new key pair's own private key.
        val signer = JcaContentSignerBuilder(SHA256_RSA_SIGNER_ALGORITHM).build(keyPair.private)
        val holder = JcaX509v3CertificateBuilder(
            X500Name("CN=Subject"),
            BigInteger.ONE,
            notBefore.time,
            notAfter.time,
            X500Name("CN=CA"),
            keyPair.public
        ).build(signer)
        val certificate = JcaX509CertificateConverter().getCertificate(holder)
        // setKeyEntry replaces any earlier entry under this alias. The key is stored with a null
        // password, the same one privateKey passes when reading it back.
        keyStore.setKeyEntry(RSA_KEY_ALIAS, keyPair.private, null, arrayOf(certificate))
        // Every method that adds or deletes an entry writes the file.
        storeKeyStore(context, keyStore)
        // Reading both keys back fails early if the entry was not stored.
        privateKey()
        getRsaPublicKey()
    }

    @Synchronized
    override fun encryptData(keyAlias: String, data: ByteArray): ByteArray {
        // For an unknown alias getCertificate returns null, and the call then ends in a
        // NullPointerException inside secretKeyFromCertificate.
        val certificate = keyStore.getCertificate(keyAlias)
        val key = secretKeyFromCertificate(certificate)
        val cipher = Cipher.getInstance(GCM_TRANSFORMATION)
        val iv = ByteArray(GCM_IV_LENGTH)
        // Each call draws a fresh random 12-byte IV, because GCM must not reuse an IV under the
        // same key.
        secureRandom.nextBytes(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, iv))
        // Output is the IV followed by the ciphertext.
        val output = ByteArray(cipher.getOutputSize(data.size) + GCM_IV_LENGTH)
        System.arraycopy(iv, 0, output, 0, GCM_IV_LENGTH)
        // Example: 10 data bytes give getOutputSize 26 (10 plus the 16-byte tag). The output is
        // then 38 bytes, with the IV at 0..11 and the ciphertext and tag from 12.
        cipher.doFinal(data, 0, data.size, output, GCM_IV_LENGTH)
        return output
    }

    @Synchronized
    override fun deleteKey(keyAlias: String) {
        keyStore.deleteEntry(keyAlias)
        storeKeyStore(context, keyStore)
    }

    @Synchronized
    override fun verifySignature(publicKeyBytes: ByteArray, data: ByteArray, signatureBytes: ByteArray): Boolean {
        // publicKeyBytes must be the X.509 encoding that PublicKey.getEncoded returns. Other bytes
        // make generatePublic throw.
        val spec = X509EncodedKeySpec(publicKeyBytes)
        val publicKey = KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(spec)
        val signature = Signature.getInstance(SHA256_RSA_ALGORITHM)
        signature.initVerify(publicKey)
        signature.update(data)
        return signature.verify(signatureBytes)
    }

    @Synchronized
    override fun generateAesKey(keyAlias: String) {
        // If the alias already holds an entry of any type, neither the store nor the file changes,
        // so repeated calls keep the first key.
        if (!keyStore.containsAlias(keyAlias)) {
            val generator = KeyGenerator.getInstance(AES_ALGORITHM)
            generator.init(AES_KEY_BITS)
            val key = generator.generateKey()
            storeKeyInCertificate(keyAlias, key)
            storeKeyStore(context, keyStore)
        }
    }

    @Synchronized
    override fun decrypt(data: ByteArray): EncryptedPayload {
        // Each call makes a new 256-bit key and IV and encrypts data with GCM. It returns IV, key
        // and ciphertext with tag together, and stores nothing in the key store.
        val generator = KeyGenerator.getInstance(AES_ALGORITHM)
        generator.init(AES_KEY_BITS, secureRandom)
        val aesKey = generator.generateKey()
        val cipher = Cipher.getInstance(GCM_TRANSFORMATION)
        val iv = ByteArray(GCM_IV_LENGTH)
        secureRandom.nextBytes(iv)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(GCM_TAG_BITS, iv))
        val ciphertext = cipher.doFinal(data)
        // Passing these three values to encryptAes(aesKey, iv, ciphertext) returns the original
        // data.
        return EncryptedPayload(iv, aesKey, ciphertext)
    }

    @Synchronized
    override fun verifyMac(publicKeyBytes: ByteArray, data: ByteArray, signatureBytes: ByteArray): Boolean {
        // RSA-PSS with SHA-256 on a new Bouncy Castle provider. With the encoded bytes of
        // getRsaPublicKey, this checks signatures made by computeHash.
        val signature = Signature.getInstance(PSS_SIGNATURE_ALGORITHM, BouncyCastleProvider())
        signature.initVerify(publicKeyFromBytes(publicKeyBytes))
        signature.update(data)
        return signature.verify(signatureBytes)
    }

    @Synchronized
    override fun decryptWithKey(data: ByteArray, algorithm: CipherAlgorithm): ByteArray {
        // The stored RSA private key is used, so algorithm must name an RSA transformation. This
        // reverses encryptWithKey when that call got this key's public bytes and the same
        // algorithm.
        val key = privateKey()
        val cipher = Cipher.getInstance(algorithm.transformation)
        cipher.init(Cipher.DECRYPT_MODE, key, algorithm.parameterSpec)
        return cipher.doFinal(data)
    }

    @Synchronized
    override fun clearKeys() {
        // Only the RSA entry is removed; AES entries from generateAesKey stay. If the entry is
        // already absent, the file is not rewritten.
        if (keyStore.containsAlias(RSA_KEY_ALIAS)) {
            keyStore.deleteEntry(RSA_KEY_ALIAS)
            storeKeyStore(context, keyStore)
        }
    }

    @Synchronized
    override fun computeHash(data: ByteArray): ByteArray {
        // The result is an RSA-PSS signature, 256 bytes long for the 2048-bit key. It throws
        // IllegalArgumentException if createRsaKey has not run.
        val key = privateKey()
        val signature = Signature.getInstance(PSS_SIGNATURE_ALGORITHM, BouncyCastleProvider())
        signature.initSign(key)
        signature.update(data)
        return signature.sign()
    }

    @Synchronized
    override fun decryptData(keyAlias: String, data: ByteArray): ByteArray {
        val certificate = keyStore.getCertificate(keyAlias)
        val key = secretKeyFromCertificate(certificate)
        val cipher = Cipher.getInstance(GCM_TRANSFORMATION)
        // The first bytes of the input are the IV.
        val spec = GCMParameterSpec(GCM_TAG_BITS, data, 0, GCM_IV_LENGTH)
        cipher.init(Cipher.DECRYPT_MODE, key, spec)
        // Everything after the 12-byte IV is decrypted, tag included. Input shorter than 12 bytes
        // gives a negative length and throws. A wrong key or altered bytes fail the tag check with
        // AEADBadTagException.
        return cipher.doFinal(data, GCM_IV_LENGTH, data.size - GCM_IV_LENGTH)
    }

    override fun getRsaPublicKey(): PublicKey {
        // The public key comes from the certificate stored with the private key. Its encoded form
        // is what verifyMac, verifySignature and encryptWithKey accept.
        val cert = requireNotNull(keyStore.getCertificate(RSA_KEY_ALIAS)) { "RSA key not found" }
        return cert.publicKey
    }

    @Synchronized
    override fun encryptWithKey(publicKeyBytes: ByteArray, data: ByteArray, algorithm: CipherAlgorithm): ByteArray {
        val spec = X509EncodedKeySpec(publicKeyBytes)
        // The result can only be read by the holder of the matching private key, through
        // decryptWithKey on that side.
        val publicKey = KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(spec)
        val cipher = Cipher.getInstance(algorithm.transformation)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, algorithm.parameterSpec)
        return cipher.doFinal(data)
    }

    @Synchronized
    override fun encryptAes(secretKey: SecretKey, iv: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(GCM_TRANSFORMATION)
        val spec = GCMParameterSpec(GCM_TAG_BITS, iv)
        // The cipher runs in decrypt mode, so data must be GCM ciphertext with its 16-byte tag
        // appended. The result is plaintext, and a tag mismatch throws.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
        return cipher.doFinal(data)
    }

    /**
     * This is built during construction: an empty store when the file is missing, otherwise the
     * saved entries. All reads use this in-memory copy; the file changes only through
     * storeKeyStore.
     */
    private val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
        val keystoreFile = File(context.filesDir.path + "/" + KEYSTORE_FILE_NAME)
        if (!keystoreFile.exists()) {
            load(null)
        } else {
            FileInputStream(keystoreFile).use { fis ->
                load(fis, null)
            }
        }
    }
    private val secureRandom = SecureRandom()

    private fun privateKey(): PrivateKey {
        // A missing RSA entry throws IllegalArgumentException with the same message as
        // getRsaPublicKey.
        val key = requireNotNull(keyStore.getKey(RSA_KEY_ALIAS, null)) { "RSA key not found" }
        return key as PrivateKey
    }

    private fun publicKeyFromBytes(publicKeyBytes: ByteArray): PublicKey {
        val spec = X509EncodedKeySpec(publicKeyBytes)
        return KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(spec)
    }

    /**
     * FileOutputStream truncates the file, and every entry is then written with no password. After
     * each change the file matches the in-memory store.
     */
    private fun storeKeyStore(context: Context, store: KeyStore) {
        val path = context.filesDir.path + "/" + KEYSTORE_FILE_NAME
        FileOutputStream(path).use { output ->
            store.store(output, null)
        }
    }

    // The AES key is embedded in a placeholder certificate so it can be kept as a certificate entry.
    private fun storeKeyInCertificate(keyAlias: String, key: SecretKey) {
        // The 32 key bytes plus 28 zero bytes make 60 bytes, which encode to exactly 80 Base64
        // characters. secretKeyFromCertificate drops the same 28 bytes after decoding.
        val encodedKey = Base64.encode(key.encoded + ByteArray(28), Base64.NO_PADDING or Base64.NO_WRAP)
        ByteArrayOutputStream().use { stream ->
            stream.write(CERT_HEADER)
            stream.write(encodedKey)
            stream.write(CERT_FOOTER)
            val certBytes = stream.toByteArray()
            // Header, key text and footer form one PEM block. If the factory cannot parse it,
            // generateCertificate throws and no entry is set.
            val factory = CertificateFactory.getInstance(CERT_TYPE)
            ByteArrayInputStream(certBytes).use { input ->
                val certificate = factory.generateCertificate(input)
                // The key is kept as a certificate entry, so containsAlias in generateAesKey sees
                // it and getCertificate returns it.
                keyStore.setCertificateEntry(keyAlias, certificate)
            }
        }
    }

    // Recovers the AES key embedded by storeKeyInCertificate.
    @Synchronized
    private fun secretKeyFromCertificate(certificate: Certificate): SecretKey {
        // The certificate's DER bytes are encoded back into Base64 with line breaks. The text is
        // then split on the XXX marker that ends the header and starts the footer, and the key
        // text is the second part.
        val encoded = Base64.encodeToString(certificate.encoded, Base64.DEFAULT)
        val parts = encoded.split(Regex("XXX")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Newlines from the Base64 line wrapping are removed before decoding. Dropping 28 of the
        // 60 bytes leaves the 32-byte AES key. Fewer than two parts throws an index error.
        val keyBytes = TextCodec.base64DecodeBytes(parts[1].replace("\n", "")).dropLast(28).toByteArray()
        return SecretKeySpec(keyBytes, AES_ALGORITHM)
    }

    companion object {
        /**
         * createRsaKey, privateKey, getRsaPublicKey and clearKeys all use this alias.
         */
        private const val RSA_KEY_ALIAS = "SDK_RSA_KEYS"
        /**
         * The keyStore initializer and storeKeyStore each join this name to the files directory,
         * so both read and write the same file.
         */
        private const val KEYSTORE_FILE_NAME = "keystore.jks"

        private const val RSA_ALGORITHM = "RSA"
        private const val SHA256_RSA_ALGORITHM = "SHA256withRSA"

        private const val RSA_KEY_SIZE = 2048
        private const val AES_KEY_BITS = 256
        private const val AES_ALGORITHM = "AES"

        private const val SHA256_RSA_SIGNER_ALGORITHM = "SHA256WithRSAEncryption"
        private const val PSS_SIGNATURE_ALGORITHM = "SHA256WithRSA/PSS"
        private const val CERT_TYPE = "X.509"

        private const val GCM_TRANSFORMATION = "AES/GCM/NoPadding"
        private const val GCM_MODE = "GCM"
        private const val NO_PADDING = "NoPadding"
        /**
         * The 128-bit tag adds 16 bytes to every ciphertext.
         */
        private const val GCM_TAG_BITS = 128
        /**
         * encryptData writes this many IV bytes as a prefix, and decryptData reads the same count
         * back.
         */
        private const val GCM_IV_LENGTH = 12
        private val UTF_8 = charset("UTF-8")

        /**
         * This fixed text goes before the key. It ends with the XXX marker that
         * secretKeyFromCertificate splits on.
         */
        private val CERT_HEADER = ("-----BEGIN CERTIFICATE-----\n" +
                "MIICkjCCAfugAwIBAgIBADANBgkqhkiG9w0BAQIFADA7MQswCQYDVQQGEwJVUzEN\n" +
                "MAsGA1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2Y2UwHhcN\n" +
                "MTExMTE4MTExNDA0WhcNMzIxMDI4MTExNDA0WjA7MQswCQYDVQQGEwJVUzENMAsG\n" +
                "A1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2Y2UwgZ8wDQYJ\n" +
                "KoZIhvcNAQEBBQADgY0AMIGJAoGBAPGyB9tugUGgxtdeqe0qJEwf9x1Gy4BOi1yR\n" +
                "wzDZY4H5LquvIfQ2V3J9X1MQENVsFvkvp65ZcFcy+ObOucXUUPFcd/iw2DVb5QXA\n" +
                "ffyeVqWD56GPi8Qe37wrJO3L6fBhN9oxp/BbdRLgjU81zx8qLEyPODhPMxV4OkcA\n" +
                "SDwZTSxxAgMBAAGjgaUwgaIwHQYDVR0OBBYEFLOAtr/YrYj9H04EDLA0fd14jisF\n" +
                "MGMGA1UdIwRcMFqAFLOAtr/YrYj9H04EDLA0fd14jisFoT+kPTA7MQswCQYDVQQG\n" +
                "EwJVUzENMAsGA1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2\n" +
                "Y2WCAQAwDwYDVR0TAQH/BAUwAwEB/zALBgNVHQ8EBAMCAQYwDQYJKoZIhvcNAQEC\n" +
                "BQADgYEAr8ExpXu/FTIRiMzPm0ubqwME4lniilwQUiEOD/4BQADgYEAr8ExpXu/F\n" +
                "TIRiMzPmubZZZZZZZZZZZZZZXXX\n").toByteArray(UTF_8)

        /**
         * The footer begins with a newline and the XXX marker, then closes the PEM block.
         */
        private val CERT_FOOTER = ("\nXXXRGvtM=\n" +
                "-----END CERTIFICATE-----").toByteArray(UTF_8)
    }

}
