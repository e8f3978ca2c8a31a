/*
 * String values go through the encrypted put and get calls of SecureStorage, while containsKey and
 * remove use its plain scope-and-key calls. getString returns whatever the storage yields,
 * including null, without any default.
 */
package app.device

/**
 * Store that forwards each key operation to [storage] under a fixed [scope].
 */
abstract class KeyValueStore constructor(
    private val storage: SecureStorage,
    private val scope: ColorBox
) : AbstractPreferenceStore() {

    override fun containsKey(key: String): Boolean {
        return storage.containsKey(scope, key)
    }

    override fun remove(key: String) {
        storage.removeValue(scope, key)
    }

    override fun putString(key: String, value: String) {
        storage.putEncryptedString(scope, key, value)
    }

    override fun getString(key: String): String? {
        return storage.getEncryptedString(scope, key)
    }
}
