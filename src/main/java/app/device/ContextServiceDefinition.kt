/*
 * Koin definition that creates a SecurityWorker from the Context resolved in the calling scope;
 * the passed parameters are ignored.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextServiceDefinition : Function2<Scope, ParametersHolder, SecurityWorker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurityWorker {
        val worker = SecurityWorker(scope.get<Context>())

        return worker
    }
}
