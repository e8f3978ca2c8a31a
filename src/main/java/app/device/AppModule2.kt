/*
 * Sets up a Koin module for a device-security SDK. invoke passes the module through dispatch to
 * execute, which picks a branch by the remainder of the code against a runtime key. One branch
 * calls invoke again. The other includes four SDK modules and registers each service as a
 * singleton. Every branch returns null.
 */
package app.device

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

object AppModule2 : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        dispatch(113488, module)
    }

    /**
     * Forwards the code and arguments unchanged to execute.
     */
    fun dispatch(i: Int, vararg os: Any?): Any? = execute(i, *os)

    // The operation is selected by the remainder of i against a runtime key.
    private fun execute(i: Int, vararg os: Any?): Any? = when (i % (XiQueueRunner.dispatchKey() xor 0x8ee9e25f.toInt())) {
        3 -> invoke(os[0] as Module)
        4 -> {
            val module = os[0] as Module
            // The included modules add the network, config, default and storage definitions
            // alongside the singletons declared below.
            module.includes(*arrayOf(
                SdkKoinModules.getNetworkModule(),
                SdkKoinModules.getConfigModule(),
                SdkKoinModules.getDefaultModule(),
                SdkKoinModules.getStorageModule(),
            ))
            // singleOf builds the class through its constructor, with Koin resolving each
            // parameter, and shares one instance.
            module.singleOf(::DeviceIdStore)
            module.singleOf(::SecurityFacade)
            module.singleOf(::AppDigestGenerator)
            module.singleOf(::ConstraintResolver)
            module.singleOf(::EventFactory)
            module.singleOf(::DataResolver)
            module.singleOf(::EmulatorDetector)
            module.singleOf(::InAuthenticateService)
            module.singleOf(::SdkInitializer)
            module.singleOf(::LogConfigManager)
            module.singleOf(::MLModelManager)
            module.singleOf(::MalwareScanner)
            module.singleOf(::DeviceInfoCollector)
            module.singleOf(::ConfigUpgrader)
            module.singleOf(::ConfigBuilder)
            module.singleOf(::NetworkClient)
            module.singleOf(::ResponseProcessor)
            module.singleOf(::SecurityWorker)
            module.singleOf(::RomDetector)
            module.singleOf(::ConfigStore)
            module.singleOf(::InstallIdStore)
            module.singleOf(::RootDetector)
            // These three bind an interface type to a factory-made definition.
            module.single<PrimaryRootCheck>(definition = PrimaryRootCheckFactory())
            module.single<SecondaryRootCheck>(definition = ServiceFactory())
            module.single<RuntimeInfo>(definition = MmeInfoFactory)
            module.singleOf(::SessionStore)
            module.singleOf(::DisclosureState)
            null
        }
        else -> null
    }
}
