/*
 * Converts each map entry into a Pair holding the same key and the same value, in that order.
 */
package app.device

object EntryToPairMapper : (Map.Entry<DataIdentifier<*>, ColorBoxConstants>) -> Pair<DataIdentifier<*>, ColorBoxConstants> {
  override fun invoke(p1: Map.Entry<DataIdentifier<*>, ColorBoxConstants>): Pair<DataIdentifier<*>, ColorBoxConstants> {
    return Pair(p1.key, p1.value)
  }
}
