/*
 * A predicate that keeps a key/value pair only when its key appears in keys.
 */
package app.device

class KeyFilter(private val keys: Set<String>) : (Pair<String, String>) -> Boolean {

    override operator fun invoke(pair: Pair<String, String>): Boolean {
        return this.keys.contains(pair.first)
    }
}
