/*
 * Acts as a Koin factory lambda that builds a CellLocationCollector from the current scope.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleProviderFactory : (Scope, ParametersHolder) -> CellLocationCollector {
    override fun invoke(receiver: Scope, parameters: ParametersHolder): CellLocationCollector {
        // The constructor argument is resolved from the scope by its inferred type, so that
        // dependency must already be registered.
        return CellLocationCollector(
            receiver.get()
        )
    }
}
