/*
 * Koin definition function that builds a RootDetectionWorker from the scope's RootDetector and
 * ConstraintResolver, leaving the passed parameters unread.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProviderDefinition : Function2<Scope, ParametersHolder, RootDetectionWorker> {
    override fun invoke(scope: Scope, it: ParametersHolder): RootDetectionWorker {
        val collectors: RootDetector = scope.get()
        val registrator: ConstraintResolver = scope.get()
        return RootDetectionWorker(collectors, registrator)
    }
}
