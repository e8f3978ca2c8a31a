/*
 * Resolves a fixed list of keys by reusing values held in a store found in the coroutine context
 * and fetching the rest, grouped by provider, in one child scope. Fetched results are written back
 * to the store before both sets are combined into one resolver.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class CachedEvalsCollector(
    private val evalKeys: List<DataIdentifier<*>>,
    private val keyResolver: DataResolver
) {
    suspend fun CoroutineScope.invoke(): DatumResolver {
        val store = coroutineContext[CacheEvalStore] as CacheEvalStore?
        val cached = store?.getCachedEvals(evalKeys) ?: emptyList()
        val cachedKeys = cached.map { it.first }
        // Only keys the store did not return are fetched; with no store in the context, every key
        // is fetched.
        val uncachedKeys = evalKeys.filter { it !in cachedKeys }
        // The LinkedHashMap keeps providers in the order their first key appears, and keys that
        // share a provider land in one list.
        val grouped = LinkedHashMap<Any?, MutableList<DataIdentifier<*>>>()
        for (key in uncachedKeys) {
            val assemblyProvider = DataResolver.providerMap(keyResolver)[key]
            grouped.getOrPut(assemblyProvider) { mutableListOf() }.add(key)
        }
        val fetched = coroutineScope(FetchAllLambda(grouped, keyResolver))
        store?.cacheEvals(fetched)
        return DatumResolver(cached + fetched)
    }
}
