package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

internal object AppModuleDefiner : (Module) -> Unit {
    /**
     * Each type is registered with single, so Koin builds it once and reuses it.
     */
    override fun invoke(module: Module) {
        module.single<Prefs>(definition = PrefsDefinition)
        module.single<ScanService>(definition = ScanServiceFactory)
        module.single<ScopeSingle>(definition = ScopeSingleFactory)
        module.single<SharedService>(definition = ServiceFactory7)
        module.single<ServerCallSpawner>(definition = ServerCallSpawnerDefinition()).onOptions(null)
    }
}
