/*
 * Generic contract pairing one key with an ordered list of values.
 */
package app.device

interface KeyValueGroup<K, V> {
    val key: K
    val values: List<V>
}
