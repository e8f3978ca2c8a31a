/*
 * Holds a shared list of KeyedValues entries that is always empty.
 */
package app.device

object EmptyEntries {
    val entries: List<KeyedValues<Nothing, Nothing>> = emptyList()
}
