package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds TokenCollector from scope dependencies; the parameters are ignored.
 */
internal class TokenCollectorFactory : Function2<Scope, ParametersHolder, TokenCollector> { override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenCollector = TokenCollector(scope.get(BiometricService::class, null, null), scope.get(ConstraintResolver::class, null, null))}
