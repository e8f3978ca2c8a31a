/*
 * A Koin definition function that ignores its scope and parameters and returns InMobileCore.scope
 * on each call.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoroutineScopeProvider : (Scope, ParametersHolder) -> CoroutineScope {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineScope =
        InMobileCore.scope
}
