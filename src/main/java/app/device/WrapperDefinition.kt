/*
 * Koin definition function that builds a CellLocationCollector from the scope's DataResolver; the
 * passed parameters are not read.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WrapperDefinition : Function2<Scope, ParametersHolder, CellLocationCollector> {
    override fun invoke(scope: Scope, it: ParametersHolder): CellLocationCollector {
        val artifactLoader: DataResolver = scope.get()
        return CellLocationCollector(artifactLoader)
    }
}
