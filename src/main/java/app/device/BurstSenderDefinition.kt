/*
 * Koin definition that builds a TelemetryManager by resolving its five collaborators from the
 * given scope and ignoring the parameters.
 */
package app.device

import com.belnevio.MMENetworking

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BurstSenderDefinition : (Scope, ParametersHolder) -> TelemetryManager {
    /**
     * Each lookup uses no qualifier and no parameters, and the order of the lookups must match the
     * TelemetryManager constructor.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TelemetryManager = TelemetryManager(
        scope.get(SecurityFacade::class, null, null),
        scope.get(NetworkClient::class, null, null),
        scope.get(MMENetworking::class, null, null),
        scope.get(ApiRequests::class, null, null),
        scope.get(SdkInitializer::class, null, null)
    )
}
