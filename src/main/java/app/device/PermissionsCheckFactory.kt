/*
 * Koin factory that builds a PermissionsCheck from the scope's Context and ConstraintResolver and
 * ignores the supplied parameters; a missing definition makes either get call throw.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PermissionsCheckFactory : Function2<Scope, ParametersHolder, PermissionsCheck> {
    override operator fun invoke(single: Scope, parameters: ParametersHolder): PermissionsCheck {
        val context = single.get<Context>()
        return PermissionsCheck(context, single.get<ConstraintResolver>())
    }
}
