/*
 * Asks apiRequests.apiCore for signature files for the configured log names and account GUID, and
 * returns the resulting bytes or null.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class LogKeyFetcher
internal constructor(
        private val apiRequests: ApiRequests,
        private val logs: Collection<String>,
        private val accountGuid: String
) {
    internal suspend operator fun invoke(scope: CoroutineScope): ByteArray? {
        return with(apiRequests) {
            apiCore.fetchSigfiles(
                            logs.toList(),
                            accountGuid
                    )
        }
    }
}
