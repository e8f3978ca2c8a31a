package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleVyDefinition : (Scope, ParametersHolder) -> NetworkClient {
    /**
     * Returns a new NetworkClient per call and ignores scope and parameters.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkClient = NetworkClient()
}
