/*
 * Immutable pairing of one key with its list of values, printed in Entry form.
 */
package app.device

data class KeyedValues<K, V>(
    override val key: K,
    override val values: List<V>
) : KeyValueGroup<K, V> {
    override fun toString(): String = "Entry(key=$key, values=$values)"
}
