/*
 * Builds a RootDetectionCheck from the RootDetector and ConstraintResolver that the given Koin
 * scope resolves, and ignores any parameters passed in.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataServiceFactory : Function2<Scope, ParametersHolder, Any> { override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any = RootDetectionCheck(scope.get(RootDetector::class, null, null), scope.get(ConstraintResolver::class, null, null))}
