package app.device

import kotlin.jvm.internal.Lambda

/**
 * Keeps the map entries whose key is in [keys].
 */
internal class ContainsKeyFilter(internal val keys: Collection<DataIdentifier<*>>) :
    Lambda<Boolean>(1), (Map.Entry<DataIdentifier<*>, ColorBoxConstants>) -> Boolean {
    /**
     * Lookup cost depends on the type of keys; a List is scanned per entry.
     */
    override operator fun invoke(it: Map.Entry<DataIdentifier<*>, ColorBoxConstants>): Boolean {
        return keys.contains(it.key)
    }

}
