/*
 * Builds an AppLocationSettingsGate for Koin by resolving its app context and settings from the
 * scope; the parameters holder is ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for [AppLocationSettingsGate].
 */
class AppLocationSettingsGateFactory : Function2<Scope, ParametersHolder, AppLocationSettingsGate> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppLocationSettingsGate {
        return AppLocationSettingsGate(
            appContext = scope.get(),
            settings = scope.get(),
        )
    }
}
