package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a [StorageStore] from the scope's [SecureStorage].
 */
internal object StorageStoreFactory : (Scope, ParametersHolder) -> StorageStore {
    /**
     * Null qualifier and parameters resolve the default SecureStorage definition. Koin throws if
     * none is declared in this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StorageStore {
        return StorageStore(
            scope.get(SecureStorage::class, null, null)
        )
    }
}
