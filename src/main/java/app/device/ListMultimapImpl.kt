/*
 * Stores several values per key in a mutable map from key to list, so each list keeps insertion
 * order and duplicates. Every insertion path, the pairs constructor included, appends to an
 * existing list instead of replacing it. Removing a value drops its key once the list is empty.
 */
package app.device

class ListMultimapImpl<K, V>() : MutableMultiValueMap<K, V> {
    private val map = mutableMapOf<K, MutableList<V>>()

    /**
     * Repeated keys merge: the pairs (a, [1]) and (a, [2]) give a -> [1, 2].
     */
    constructor(pairs: Collection<Pair<K, List<V>>>) : this() {
        pairs.forEach { (key, values) ->
            val list = map[key]
            if (list == null) {
                map[key] = values.toMutableList()
            } else {
                list.addAll(values)
            }
        }
    }

    override fun put(key: K, value: V) {
        putAllValues(key, listOf(value))
    }

    override fun putAllValues(key: K, values: Collection<V>) {
        val list = map[key]
        if (list == null) {
            map[key] = values.toMutableList()
        } else {
            list.addAll(values)
        }
    }

    override fun putAllFrom(other: MultiValueMap<K, out V>) {
        other.entries.forEach { entry ->
            putAllValues(entry.key, entry.values)
        }
    }

    // Reports whether the key was present, not whether the value was found in its list.
    override fun remove(key: K, value: V): Boolean {
        val list = map[key] ?: return false
        list.remove(value)
        // Dropping a key whose list was emptied here keeps that key out of keys and size.
        if (list.isEmpty()) {
            map.remove(key)
        }
        return true
    }

    override val keys: MutableSet<K> get() = map.keys

    override val size: Int get() = map.size

    override fun containsKey(key: K) = map.containsKey(key)

    override val isEmpty: Boolean get() = map.isEmpty()

    override fun clear() {
        map.clear()
    }

    /**
     * Builds a new set on each access, so adding or removing groups in it leaves the map
     * unchanged.
     */
    override val entries: MutableSet<KeyValueGroup<K, V>> get() {
        return map.mapTo(mutableSetOf<KeyValueGroup<K, V>>()) { KeyedValues(it.key, it.value) }
    }

    override fun get(key: K): List<V> {
        return map[key] ?: emptyList()
    }

    override fun remove(key: K): List<V>? = map.remove(key)
}
