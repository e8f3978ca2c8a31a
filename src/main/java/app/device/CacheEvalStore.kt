/*
 * Coroutine context element, found through its companion Key, that caches evaluations per data
 * identifier and holds a separate key-value store. cacheEvals and getCachedEvals share one mutex,
 * so a reader never sees a half-applied batch, while storeValue and restoreValue delegate to
 * KeyValueStore3.
 */
package app.device

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CacheEvalStore : AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<CacheEvalStore>

    private val mutex = Mutex()
    private val evals = LinkedHashMap<DataIdentifier<out Any?>, ColorBoxConstants>()
    private val store = KeyValueStore3()

    suspend fun cacheEvals(newEvals: List<Pair<DataIdentifier<out Any?>, ColorBoxConstants>>) {
        mutex.withLock {
            // Each pair is put in turn, so an identifier already present takes the new value but
            // keeps its first insertion position.
            evals += newEvals
        }
    }

    suspend fun getCachedEvals(ids: Collection<DataIdentifier<*>>): List<Pair<DataIdentifier<out Any?>, ColorBoxConstants>> {
        return mutex.withLock {
            // The result is a new list, built under the lock, in insertion order.
            evals
                .asSequence()
                .filter(ContainsKeyFilter(ids))
                .map(EntryToPairMapper)
                .toList()
        }
    }

    fun <T> storeValue(key: CacheKey<T>, value: T?) {
        store.put<T>(key, value)
    }

    fun <T> restoreValue(key: CacheKey<T>): T? {
        return store.get<T>(key)
    }
}
