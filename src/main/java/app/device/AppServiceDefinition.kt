/*
 * Koin definition that resolves a Context and a ConstraintResolver from the given scope and builds
 * a new CellInfoProvider from them on each invocation.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppServiceDefinition : (Scope, ParametersHolder) -> CellInfoProvider {
    override fun invoke(p1: Scope, p2: ParametersHolder): CellInfoProvider {
        val context = p1.get<Context>()
        val connectivityManager = p1.get<ConstraintResolver>()
        return CellInfoProvider(context, connectivityManager)
    }
}
