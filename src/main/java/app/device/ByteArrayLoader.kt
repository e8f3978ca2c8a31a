/*
 * Delegates to the owner's API core to fetch the default sigfile bytes, which may be null.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class ByteArrayLoader(
    private val owner: ApiRequests,
) {
    suspend operator fun invoke(scope: CoroutineScope): ByteArray? =
        owner.apiCore.fetchDefaultSigfile()
}
