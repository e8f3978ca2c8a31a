package app.device

/** A string key-value store with typed accessors; an absent key reads as null. */
interface PreferenceStore {
    fun containsKey(key: String): Boolean

    fun remove(key: String)

    fun putString(key: String, value: String)

    fun getString(key: String): String?

    fun getBoolean(key: String): Boolean?

    fun getInt(key: String): Int?

    fun getLong(key: String): Long?

    fun putBoolean(key: String, value: Boolean)

    fun putInt(key: String, value: Int)

    fun putLong(key: String, value: Long)
}
