/*
 * Holds values keyed by CacheKey in one map, locking on that map for every put and get.
 */
package app.device

internal class KeyValueStore3 {
    private val values: MutableMap<CacheKey<*>, Any?> = mutableMapOf()

    fun <T> put(key: CacheKey<T>, value: T?) = synchronized(values) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: CacheKey<T>): T? = synchronized(values) {
        // A missing key and a stored null both return null.
        values[key] as? T
    }
}
