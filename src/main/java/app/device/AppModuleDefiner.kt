package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

internal object AppModuleDefiner : (Module) -> Unit {
    /**
     * Each type is registered with single, so Koin builds it once and reuses it.
     */
    override fun invoke(module: Module) {
        module.single<EncryptedStorage>(definition = CameraSettingsProviderFactory())
        module.single<BlackColorStorage> { BlackColorStorage(get()) }
        module.single<SecureStorage>(definition = ScopeSingleFactory)
        module.single<StorageStore>(definition = StorageStoreFactory)
        module.single<GreyColorBoxStorage> { GreyColorBoxStorage(get()) }.onOptions(null)
    }
}
