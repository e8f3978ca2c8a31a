package app.device

import kotlinx.coroutines.CoroutineScope

internal class FetchJob(private val fetcher: SecurityFacade) {

    /**
     * Returns the facade's afa token request (null when no advertising token is stored), with nothing added.
     */
    internal suspend operator fun invoke(scope: CoroutineScope): ApiRequest? {
        return fetcher.syncSigfile()
    }
}
