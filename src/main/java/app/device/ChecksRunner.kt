/*
 * Fetches all checks through the session's provider under its mutex, so runs on one session never
 * overlap; with no session, each check pairs with NoProvider.
 */
package app.device

import kotlinx.coroutines.sync.withLock

internal class ChecksRunner(
  private val session: ProviderRegistration?,
  private val checks: List<DataIdentifier<*>>,
  private val runner: DataResolver,
) {
  suspend fun run() = session?.let {
    it.mutex.withLock {
      runner.fetchAllWith(checks, it.provider)
    }
  }
    ?: checks.map { identifier -> identifier to NoProvider }
}
