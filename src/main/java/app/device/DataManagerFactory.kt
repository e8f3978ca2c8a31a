/*
 * A Koin factory function that ignores its scope and parameters and builds a new DataResolver on
 * each call.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataManagerFactory: Function2<Scope, ParametersHolder, DataResolver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DataResolver {
        return DataResolver()
    }

}
