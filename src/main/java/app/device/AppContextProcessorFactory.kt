/*
 * Builds an AppContextProcessor for dependency injection, pulling its Context and
 * ConstraintResolver from the given scope; any supplied parameters are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

class AppContextProcessorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AppContextProcessor(
            scope.get<Context>(),
            scope.get<ConstraintResolver>())
}
