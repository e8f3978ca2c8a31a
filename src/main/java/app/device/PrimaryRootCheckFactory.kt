/*
 * Builds a new PrimaryRootCheck per call from the scope's RootDetector and ConstraintResolver,
 * ignoring the supplied Koin parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrimaryRootCheckFactory : Function2<Scope, ParametersHolder, PrimaryRootCheck> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PrimaryRootCheck = PrimaryRootCheck(
        rootDeviceUtil = scope.get<RootDetector>(),
        deviceIdService = scope.get<ConstraintResolver>()
    )
}
