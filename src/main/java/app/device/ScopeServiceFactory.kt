package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that creates a new EventFactory
class ScopeServiceFactory : (Scope, ParametersHolder) -> EventFactory {
    /**
     * Ignores scope and parameters; every call builds a new EventFactory.
     */
    override operator fun invoke(scope: Scope, holder: ParametersHolder): EventFactory {
        return EventFactory()
    }
}
