/*
 * Builds an SdkInitializer from eight scope dependencies: coroutine scope, crypto key store,
 * config upgrader and store, install-id and session stores, secure storage and disclosure state;
 * each must be registered or resolution fails.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

class KoinServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = SdkInitializer(
        scope.get<CoroutineScope>(),
        scope.get<CryptoKeyStore>(),
        scope.get<ConfigUpgrader>(),
        scope.get<ConfigStore>(),
        scope.get<InstallIdStore>(),
        scope.get<SessionStore>(),
        scope.get<SecureStorage>(),
        scope.get<DisclosureState>())
}
