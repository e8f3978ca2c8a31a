/*
 * Builds a ConfigUpgrader for Koin by resolving the context provider, grey color box storage and
 * session store from the given scope.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [ConfigUpgrader] from the given scope.
 */
class ConfigUpgraderDefinition : (Scope, ParametersHolder) -> ConfigUpgrader {

    /**
     * The parameters holder is ignored, so all three dependencies must already be registered in
     * the scope.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ConfigUpgrader =
        ConfigUpgrader(
            appContextProvider = scope.get<AppContextProvider>(),
            storage = scope.get<GreyColorBoxStorage>(),
            sessionStore = scope.get<SessionStore>()
        )

}
