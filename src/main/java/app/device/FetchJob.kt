package app.device

import kotlinx.coroutines.CoroutineScope

internal class FetchJob(private val fetcher: SecurityFacade) {

    /**
     * Returns the login request produced by the facade, with nothing added.
     */
    internal suspend operator fun invoke(scope: CoroutineScope): ApiRequest {
        return fetcher.`generate$login`()
    }
}
