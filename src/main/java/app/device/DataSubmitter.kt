package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hands [payload] to [ApiRequests.fetchOpaqueSuspend].
 */
internal class DataSubmitter(
    private val apiRequests: ApiRequests,
    private val payload: ByteArray,
) : suspend (CoroutineScope) -> Map<String, Any>? {
    /**
     * Returns whatever fetchOpaqueSuspend produces for payload; the scope argument is not used.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Map<String, Any>? {
        val result = apiRequests.fetchOpaqueSuspend(payload)
        return result
    }
}
