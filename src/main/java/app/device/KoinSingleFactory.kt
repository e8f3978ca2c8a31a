/*
 * Koin factory that builds a ConfigStore from four dependencies resolved from the scope, with no
 * qualifier or parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinSingleFactory : Function2<Scope, ParametersHolder, ConfigStore> {
    /**
     * Dependencies are resolved in constructor order, so a missing definition makes scope.get
     * throw before ConfigStore is built.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ConfigStore = ConfigStore(
        scope.get(BlackColorStorage::class, null, null),
        scope.get(StorageStore::class, null, null),
        scope.get(GreyColorBoxStorage::class, null, null),
        scope.get(SessionStore::class, null, null)
    )
}
