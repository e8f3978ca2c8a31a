package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single` definition for [InAuthenticateService]; each constructor
 * argument is resolved from the scope by its type.
 */
class ServiceDefinition : (Scope, ParametersHolder) -> InAuthenticateService {
    override fun invoke(scope: Scope, holder: ParametersHolder): InAuthenticateService {
        // Parameters passed at lookup are ignored; all three arguments come from the scope.
        return InAuthenticateService(scope.get(), scope.get(), scope.get())
    }
}
