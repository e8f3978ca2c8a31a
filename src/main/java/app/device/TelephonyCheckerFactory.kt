/*
 * Builds a TelephonyChecker for Koin, binding the scope's Context and ConstraintResolver by
 * parameter name; call-site parameters are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TelephonyCheckerFactory : (Scope, ParametersHolder) -> TelephonyChecker {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ) = TelephonyChecker(
        context = scope.get<Context>(),
        archiver = scope.get<ConstraintResolver>()
    )
}
