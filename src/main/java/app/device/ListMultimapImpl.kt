package app.device

class ListMultimapImpl<K, V>() : ListMultimap<K, V> {
    private val map = mutableMapOf<K, MutableList<V>>()

    /**
     * Repeated keys are merged, with their values appended in input order.
     */
    constructor(pairs: Collection<Pair<K, List<V>>>) : this() {
        pairs.forEach { (key, values) ->
            val list = map[key]
            if (list == null) {
                // A new list is stored, so later adds never touch the caller's list.
                map[key] = values.toMutableList()
            } else {
                list.addAll(values)
            }
        }
    }

    override fun put3(key: K, value: V) {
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
        other.entries().forEach { entry ->
            putAllValues(entry.getKey(), entry.getValues())
        }
    }

    // Reports whether the key was present, not whether the value was found in its list.
    override fun remove(key: K, value: V): Boolean {
        val list = map[key] ?: return false
        list.remove(value)
        // Keys with no values left are dropped, so keys() and size() only see keys holding values.
        if (list.isEmpty()) {
            map.remove(key)
        }
        return true
    }

    override fun keys() = map.keys

    /**
     * Counts keys, not values.
     */
    override fun size() = map.size

    override fun containsKey(key: K) = map.containsKey(key)

    override fun isEmpty() = map.isEmpty()

    override fun clear() {
        map.clear()
    }

    override fun entries(): Set<KeyedValues<K, V>> {
        return map.map { KeyedValuesEntry(it.key, it.value) }.toSet()
    }

    override fun get2(key: K): List<V> {
        // Returns the stored list itself; unknown keys get an empty list.
        return map[key] ?: emptyList()
    }

    override fun remove(key: K) = map.remove(key)
}
