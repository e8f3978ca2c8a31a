/*
 * Builds a LogConfigManager for Koin from four dependencies resolved from the scope in constructor
 * order; parameters supplied at the call site are ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LogConfigManagerFactory : (Scope, ParametersHolder) -> LogConfigManager {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ) = LogConfigManager(
        scope.get<StorageStore>(),
        scope.get<DataResolver>(),
        scope.get<SdkInitializer>(),
        scope.get<EncryptedStorage>()
    )
}
