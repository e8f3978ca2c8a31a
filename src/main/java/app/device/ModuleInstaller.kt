/*
 * Registers this package's dependencies as Koin singletons when the object is invoked on a Module.
 */
package app.device

import com.belnevio.MME
import com.belnevio.MMEController
import com.belnevio.MMEWrapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal object ModuleInstaller : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<MME>(definition = SingleMmeLambda)
        module.single<MMEController>(definition = MMEControllerProvider)
        // The lambda returns MMEWrapper itself instead of constructing a new instance.
        module.single<MMEWrapper> { MMEWrapper }
        module.singleOf(::MultipartPayloadSender, SecondaryTypeBinder2)
        module.singleOf(::TelemetryManager)
        module.singleOf(::ApiRequests)
    }
}
