/*
 * Wraps one fetchCollectionOnce call on the repository for the given keys and name, returning its
 * bytes or null.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class CollectionFetchLambda(
    private val repository: ApiRequests,
    private val keys: Collection<String>,
    private val name: String
) {

    suspend operator fun invoke(scope: CoroutineScope): ByteArray? {
        return repository.fetchCollectionOnce(keys, name)
    }
}
