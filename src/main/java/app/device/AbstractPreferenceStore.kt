/*
 * Stores booleans, ints and longs as their toString text through getString and putString, and
 * parses that text back on read, so a key with nothing stored reads as null.
 */
package app.device

/** Adds type-aware accessors on top of string-only preference backends. */
abstract class AbstractPreferenceStore internal constructor() : PreferenceStore {
    override fun getBoolean(key: String): Boolean? {
        // Any stored text other than "true", in any letter case, reads back as false.
        return getString(key)?.toBoolean()
    }

    override fun getInt(key: String): Int? {
        return getString(key)?.toInt()
    }

    override fun getLong(key: String): Long? {
        return getString(key)?.toLong()
    }

    override fun putBoolean(key: String, value: Boolean) {
        putString(key, value.toString())
    }

    override fun putInt(key: String, value: Int) {
        putString(key, value.toString())
    }

    override fun putLong(key: String, value: Long) {
        putString(key, value.toString())
    }
}
