package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

/**
 * Koin module setup: singleOf constructor references let Koin supply each class's constructor
 * arguments from other definitions.
 */
internal class KoinModuleDefinitions : Function1<Module, Unit> {
    // Registers each collector as a singleton in the root scope.
    override fun invoke(module: Module) {
        module.singleOf(::AppLocationSettingsGate)
        module.singleOf(::LocationSource)
        module.singleOf(::LocationProvider)
        module.singleOf(::LocationLogExtender)
        module.singleOf(::CellLocationCollector)
        module.singleOf(::CellInfoProvider)
        module.singleOf(::NetworkStateReporter)
        module.singleOf(::WifiScanner)
    }
}
