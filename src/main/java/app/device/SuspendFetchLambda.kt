/*
 * Captures headers, a force-refresh flag and a URL. When invoked as a suspending function of a
 * CoroutineScope, it passes them to fetchMapSuspend and returns that call's bytes or null.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class SuspendFetchLambda(private val fetcher: ApiRequests,
                                  private val headers: Map<String, String>,
                                  private val forceRefresh: Boolean,
                                  private val url: String): suspend (CoroutineScope) -> ByteArray? {

    /**
     * The arguments go in the order headers, forceRefresh, url, and the scope parameter is not
     * read.
     */
    override suspend fun invoke(scope: CoroutineScope): ByteArray? = fetcher.fetchMapSuspend(headers,
            forceRefresh,
            url)
}
