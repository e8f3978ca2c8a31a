/*
 * Describes a map from each key to a list of values, with its entries exposed as KeyValueGroup
 * items.
 */
package app.device

interface MultiValueMap<K, V> {
    fun containsKey(key: K): Boolean

    fun get(key: K): List<V>?

    val isEmpty: Boolean

    val keys: kotlin.collections.MutableSet<K>

    val entries: kotlin.collections.MutableSet<KeyValueGroup<K, V>>

    val size: Int
}
