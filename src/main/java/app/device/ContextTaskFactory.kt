/*
 * Koin definition that builds a ContextTask from the scope's Context and ConstraintResolver.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextTaskFactory : (Scope, ParametersHolder) -> ContextTask {
    /**
     * Passed parameters are unused; both dependencies come from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextTask =
        ContextTask(scope.get<Context>(), scope.get<ConstraintResolver>())
}
