/*
 * Koin factory that builds a new ContextService on each invoke from the scope's Context,
 * DataResolver and ConstraintResolver; any passed parameters are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ContextServiceFactory4 : Function2<Scope, ParametersHolder, ContextService> {
    public override fun invoke(
      scope: Scope,
      parametersHolder: ParametersHolder): ContextService {
        return ContextService(scope.get(Context::class, null, null),
          scope.get(DataResolver::class, null, null),
          scope.get(ConstraintResolver::class, null, null))
    }
}
