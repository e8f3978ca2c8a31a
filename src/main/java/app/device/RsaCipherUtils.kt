/*
 * RSA encrypt and decrypt helpers that pick a cipher algorithm from a mask of omitted arguments.
 */
package app.device

object RsaCipherUtils {
    @JvmStatic
    fun encryptRsaDefault(cryptoProvider: CryptoKeyStore, clearText: ByteArray, publicKey: ByteArray, cipherAlgorithm: CipherAlgorithm, mask: Int, marker: Any?): ByteArray {
        if (marker != null) {
            throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: encryptRsa")
        }
        // Bit 4 marks cipherAlgorithm as omitted, which selects OAEP SHA-1. For example, mask 4
        // gives OAEP, while mask 0 uses the passed algorithm.
        return cryptoProvider.encryptWithKey(publicKey, clearText, if ((mask and 4) != 0) CipherAlgorithm.RSAES_OAEP_sha1_mgf1SHA1 else cipherAlgorithm)
    }

    @JvmStatic
    fun decryptRsaDefault(cryptoProvider: CryptoKeyStore, cipher: ByteArray, cipherAlgorithm: CipherAlgorithm, mask: Int, marker: Any?): ByteArray {
        if (marker != null) {
            throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decryptRsa")
        }
        // Here cipherAlgorithm is the second parameter, so bit 2 marks it as omitted.
        return cryptoProvider.decryptWithKey(cipher, if ((mask and 2) != 0) CipherAlgorithm.RSAES_OAEP_sha1_mgf1SHA1 else cipherAlgorithm)
    }
}
