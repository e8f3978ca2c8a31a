package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class PrepareHeadersJob(
    private val client: SecurityFacade,
    private val params: Map<String, String>?,
    private val service: EnrollmentToken?
) {
    suspend fun invoke(scope: CoroutineScope): Any? {
        val stateManager = client.stateManager
        stateManager.refresh()

        val deferredCollector = DeferredCollector()
        // Started before the synchronous steps so the refresh can run alongside them.
        val deferred = scope.async {
            StateRefresher(client).invoke(this)
        }

        // A null params or service passes null instead of skipping the add.
        deferredCollector.addValue(params?.let {
            SecurityFacade.getRequestFactory(client).createFromParams(it)
        })

        deferredCollector.addValue(service?.let {
            SecurityFacade.getInAuthenticateService(client).fromDeviceToken(it.getDeviceToken())
        })

        deferredCollector.addValue(SecurityFacade.initializeState(client))

        // The deferred is added last and is awaited together with the plain values.
        deferredCollector.addDeferred(deferred)

        val opaqueObjectService = client.opaqueObjectService
        val values = deferredCollector.awaitAll()
        return opaqueObjectService.buildPayload(values)
    }
}
