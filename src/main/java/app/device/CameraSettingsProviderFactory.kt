package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CameraSettingsProviderFactory : Function2<Scope, ParametersHolder, CameraSettingsProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CameraSettingsProvider {
        // Parameters are ignored. Both dependencies must be resolvable in this scope, or get
        // throws.
        return CameraSettingsProvider(
            scope.get<BlackColorStorage>(),
            scope.get<AppContextProvider>()
        )
    }
}
