/*
 * Backs the preference store's key operations with plain-string entries in a SecureStorage, so
 * every read and write goes to that storage.
 */
package app.device

sealed class SettingsStore(
    private val store: SecureStorage
): AbstractPreferenceStore() {

    override fun containsKey(key: String): Boolean {
        // A key counts as present only when a plain string is stored under it.
        return store.getPlainString(key) != null
    }

    override fun remove(key: String) {
        store.removeKey(key)
    }

    override fun putString(key: String, value: String) {
        store.putPlainString(key, value)
    }

    override fun getString(key: String): String? {
        return store.getPlainString(key)
    }
}
