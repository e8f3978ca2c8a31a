/*
 * Singleton factory returning a new RuntimeInfo with fixed version and runtime-type strings on
 * every call, ignoring scope and parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MmeInfoFactory : Function2<Scope, ParametersHolder, RuntimeInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): RuntimeInfo =
        RuntimeInfo(
            version = "Android-MME-FULL-2025.1.1",
            runtimeType = "ARXAN"
        )
}
