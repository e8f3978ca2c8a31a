/*
 * Builds multi-value maps backed by ListMultimapImpl, either from vararg pairs or by copying an
 * existing map's entries.
 */
package app.device

/**
 * Each pair is put in argument order, so repeated keys go through put once per pair.
 */
fun <K, V> mutableMapOfPairs(vararg pairs: Pair<K, V>): MutableMultiValueMap<K, V> {
    val multiMap = ListMultimapImpl<K, V>()
    pairs.forEach { (key, value) ->
        multiMap.put(key, value)
    }
    return multiMap
}

/**
 * Builds a new ListMultimapImpl from each key paired with its values collection.
 */
fun <K, V> MultiValueMap<K, out V>.copyOfMap(): MultiValueMap<K, V> {
    return ListMultimapImpl<K, V>(
        entries.map { entry -> entry.key to entry.values }
    )
}

/**
 * Same construction as mutableMapOfPairs, but the result is typed as the read-only MultiValueMap.
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): MultiValueMap<K, V> {
    val multiMap = ListMultimapImpl<K, V>()
    pairs.forEach { (key, value) ->
        multiMap.put(key, value)
    }
    return multiMap
}

/**
 * Delegates to copyOfMap, so it returns MultiValueMap, not a mutable type.
 */
fun <K, V> MultiValueMap<K, out V>.copyOfMutableMap(): MultiValueMap<K, V> {
    return copyOfMap()
}
