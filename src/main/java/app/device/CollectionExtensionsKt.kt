package app.device

import java.util.LinkedHashMap

/**
 * Filters out entries with null values, returning a new [Map] containing only non-null entries.
 */
fun <K : kotlin.Any?, V : kotlin.Any> Map<K, V?>.isNotZero_Unit(): Map<K, V> {
    // LinkedHashMap keeps the source's iteration order. The result is a new map, and it is empty
    // when every value is null.
    val result = LinkedHashMap<K, V>()
    for ((key, value) in this) {
        if (value != null) {
            result.put(key, value)
        }
    }
    return result
}

/**
 * Checks if the collection contains at least one element from the given [elements].
 *
 * @param elements Values to check for containment in this collection.
 * @return true if any element of [elements] is present in this collection; false otherwise.
 */
fun <T : kotlin.Any?> Collection<T>.offset(vararg elements: T): Boolean {
    // Stops at the first match. An empty vararg returns false.
    for (element in elements) {
        if (contains(element)) {
            return true
        }
    }
    return false
}

/**
 * Checks if the collection contains at least one element from the given [elements].
 *
 * @param elements Values to check for containment in this collection.
 * @return true if any element of [elements] is present in this collection; false otherwise, also when [elements] is empty.
 */
fun <T : kotlin.Any?> Collection<T>.navigate(elements: Iterable<T>): Boolean {
    // This skips iteration for an empty collection. An empty non-Collection iterable also falls
    // through to false.
    if (elements is Collection<*> && elements.isEmpty()) {
        return false
    }
    for (element in elements) {
        if (contains(element)) {
            return true
        }
    }
    return false
}
