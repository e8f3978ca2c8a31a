/*
 * Provider for exactly one DataIdentifier: provide(q) calls the subclass's provide() only when q
 * equals it, and otherwise returns null.
 */
package app.device

abstract class SoleIdProvider<T>(private val soleId: DataIdentifier<T>) : DataProvider {
    private val soleIds = listOf(soleId)

    override val providers = soleIds

    final override suspend fun provide(q: DataIdentifier<*>) = if (q == soleId)
        provide()
    else
        null

    abstract suspend fun provide() : T
}
