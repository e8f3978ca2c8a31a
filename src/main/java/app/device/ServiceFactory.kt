/*
 * Koin factory that builds SecondaryRootCheck from a RootDetector and a second dependency resolved
 * by type; the passed parameters are ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory : (Scope, ParametersHolder) -> SecondaryRootCheck {
    override fun invoke(scope: Scope, holder: ParametersHolder) = SecondaryRootCheck(scope.get(RootDetector::class, null, null), scope.get())
}
