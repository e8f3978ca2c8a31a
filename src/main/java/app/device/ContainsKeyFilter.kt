package app.device

import kotlin.jvm.internal.Lambda

/**
 * Keeps the map entries whose key is in [keys].
 */
internal class ContainsKeyFilter(internal val keys: Collection<DataKey<*>>) :
    Lambda<Boolean>(1), (Map.Entry<DataKey<*>, DataValue>) -> Boolean {
    /**
     * Lookup cost depends on the type of keys; a List is scanned per entry.
     */
    override operator fun invoke(it: Map.Entry<DataKey<*>, DataValue>): Boolean {
        return keys.contains(it.key)
    }

}
