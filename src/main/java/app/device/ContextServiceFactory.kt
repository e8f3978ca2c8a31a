/*
 * Koin factory function that builds a LocationSource from dependencies resolved in the calling
 * scope.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceFactory : Function2<Scope, ParametersHolder, LocationSource> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocationSource {
        // Both the Context and the ConstraintResolver must already be registered in the scope, or
        // the lookup fails here.
        return LocationSource(scope.get<Context>(), scope.get<ConstraintResolver>());
    }
}
