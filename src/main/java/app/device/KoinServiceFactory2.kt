package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class KoinServiceFactory2 : Function2<Scope, ParametersHolder, MalwareScanner2> {
    /**
     * Injection parameters are ignored; both dependencies come only from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MalwareScanner2 {
        // Unqualified lookups; Koin throws if either binding is missing.
        val dataResolver = scope.get<DataResolver>(DataResolver::class, null, null)
        val constraintResolver = scope.get<ConstraintResolver>(ConstraintResolver::class, null, null)
        return MalwareScanner2(dataResolver, constraintResolver)
    }
}
