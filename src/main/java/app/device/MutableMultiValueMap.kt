package app.device

/**
 * A [MultiValueMap] that values can be put into and removed from.
 */
interface MutableMultiValueMap<K, V> : MultiValueMap<K, V> {
    fun put(key: K, value: V)

    fun putAllValues(key: K, values: Collection<V>)

    fun putAllFrom(other: MultiValueMap<K, out V>)

    fun remove(key: K, value: V): Boolean

    fun remove(key: K): List<V>?

    fun clear()
}
