/*
 * Stores each string Base64-encoded under a salted hex hash of its key, with a salted SHA-256
 * digest of that Base64 text kept alongside, and getString rechecks the digest before decoding.
 */
package app.device

/**
 * Keeps Base64-encoded values in [clearBox] and a hash of each stored value in [blackBox];
 * reads fail if the two no longer match.
 */
class EncryptedStorage(
    private val blackBox: BlackColorStorage,
    private val clearBox: StorageStore
) : AbstractPreferenceStore() {
    private fun signValue(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        val hash = ByteCodec.sha256(bytes)
        return ByteCodec.toBase64(hash)
    }

    /**
     * Uses a different salt and Base64 output rather than hashKey's hex, so the same key is stored
     * under different names in the two boxes.
     */
    private fun signKey(key: String): String {
        val salt = "SIGN_KEY_SALT_PLACEHOLDER".toByteArray()
        val combined = salt + key.toByteArray()
        val hash = ByteCodec.sha256(combined)
        return ByteCodec.toBase64(hash)
    }

    private fun hashKey(key: String): String {
        val salt = "HASH_KEY_SALT_PLACEHOLDER".toByteArray()
        val combined = salt + key.toByteArray()
        val hash = ByteCodec.sha256(combined)
        return ByteCodec.toHex(hash)
    }

    override fun containsKey(key: String): Boolean {
        return this.clearBox.containsKey(hashKey(key))
    }

    override fun remove(key: String) {
        this.clearBox.remove(hashKey(key))
    }

    override fun putString(key: String, value: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val base64 = ByteCodec.toBase64(bytes)
        val check = signValue(base64)
        // The digest covers the Base64 text, not the raw value, so getString can check exactly
        // what clearBox returns before decoding it.
        this.blackBox.putString(signKey(key), check)
        this.clearBox.putString(hashKey(key), base64)
    }

    /**
     * A missing clearBox entry yields null without consulting blackBox, while a missing or
     * mismatched digest makes error() throw IllegalStateException instead of returning the value.
     */
    override fun getString(key: String): String? {
        val stored = this.clearBox.getString(hashKey(key))
        if (stored == null) {
            return null
        }
        val expected = blackBox.getString(signKey(key))
        if (expected != signValue(stored)) {
            error("Sigfile integrity check failed")
        }
        return TextCodec.base64DecodeBytes(stored).decodeToString()
    }
}
