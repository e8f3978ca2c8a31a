/*
 * Koin-style definition function that creates a new FridaDetector on every call and ignores its
 * scope and parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ScopeFactoryLambda : (Scope, ParametersHolder) -> FridaDetector {
    public override operator fun invoke(scope: Scope, holder: ParametersHolder): FridaDetector {
        return FridaDetector()
    }
}
