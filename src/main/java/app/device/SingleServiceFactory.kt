/*
 * Koin-style definition function that ignores scope and parameters; each invoke constructs a fresh
 * DisclosureState.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleServiceFactory: Function2<Scope, ParametersHolder, DisclosureState> {
    override fun invoke(scope: Scope, params: ParametersHolder): DisclosureState {
        return DisclosureState()
    }
}
