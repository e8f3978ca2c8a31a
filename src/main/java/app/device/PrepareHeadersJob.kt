/*
 * Gathers the API requests for one send and passes them to the opaque object service, returning
 * its bytes. After requireInitialized, a StateRefresher runs concurrently in the given scope while
 * the optional event and authentication requests and the sigfile sync result are collected.
 * awaitAll then waits for everything, and null entries are dropped before sending.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class PrepareHeadersJob(
    private val client: SecurityFacade,
    private val params: Map<String, String>?,
    private val service: EnrollmentToken?
) {
    suspend fun invoke(scope: CoroutineScope): ByteArray {
        val stateManager = client.stateManager
        stateManager.requireInitialized()

        val deferredCollector = DeferredList<ApiRequest?>()
        // Started before the other requests are built, so the refresh overlaps that work.
        val deferred = scope.async {
            StateRefresher(client).invoke()
        }

        // A null params or service adds a null entry, which filterNotNull removes before sending.
        deferredCollector.addValue(params?.let {
            client.requestFactory.createEvent(it, null)
        })

        deferredCollector.addValue(service?.let {
            client.inAuthenticate.buildRequest(it.deviceToken)
        })

        deferredCollector.addValue(client.syncSigfile())

        deferredCollector.addDeferred(deferred)

        val opaqueObjectService = client.opaqueObjectService
        val values = deferredCollector.awaitAll()
        return opaqueObjectService.sendPayloads(values.filterNotNull())
    }
}
