/*
 * Builds a RomDetector for Koin from the Context found in the given scope; the passed parameters
 * are not used.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextResilientDefinition : Function2<Scope, ParametersHolder, RomDetector> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RomDetector {
        val d = RomDetector(scope.get<Context>())
        return d
    }
}
