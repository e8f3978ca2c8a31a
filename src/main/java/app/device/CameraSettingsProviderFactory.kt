/*
 * Builds an EncryptedStorage for Koin from the BlackColorStorage and StorageStore resolved in the
 * given scope, ignoring any passed parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CameraSettingsProviderFactory : Function2<Scope, ParametersHolder, EncryptedStorage> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EncryptedStorage {
        return EncryptedStorage(
            scope.get<BlackColorStorage>(),
            scope.get<StorageStore>()
        )
    }
}
