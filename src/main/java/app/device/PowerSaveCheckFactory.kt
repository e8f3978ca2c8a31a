/*
 * Builds a PowerSaveCheck for dependency injection from the scope's Context and
 * ConstraintResolver; any supplied parameters are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

class PowerSaveCheckFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        PowerSaveCheck(
            scope.get<Context>(),
            scope.get<ConstraintResolver>())
}
