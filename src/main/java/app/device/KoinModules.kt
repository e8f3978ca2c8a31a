/*
 * Declares the app's Koin singletons and lists which of them act as root data providers and which
 * as log extenders. module() registers each component once. Most Android-facing classes get the
 * application context from AppContextProvider, and the rest resolve their collaborators by type
 * with get(). rootServices and scopedServices pull instances from a started Koin, so a module
 * registering every requested type must be loaded before they are called.
 */
package app.device

import com.belnevio.MMEConstants
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

/**
 * App-level DI wiring.
 */
object KoinModules {

    fun module(): Module = org.koin.dsl.module {

        // singleOf resolves every constructor parameter by type from the same container.
        singleOf(::AppContextProvider)

        singleOf(::PermissionChecker)

        singleOf(::DeviceIdentifiersProvider)

        single {
            DisclosureState()
        }

        single {
            BiometricServiceImpl(get(), get(), get())
        }

        single {
            NetworkTypeLambda(get())
        }

        singleOf(::SessionStore)

        singleOf(::SdkVersionCoroutine)

        single {
            EnabledServiceLister(
                appContext = get<AppContextProvider>().appContext
            )
        }

        single {
            AppLocationSettingsGate(
                appContext = get<AppContextProvider>().appContext,
                settings = get()
            )
        }

        single {
            LocationSource(
                appContext = get<AppContextProvider>().appContext,
                evaluator = get()
            )
        }

        single {
            LocationProvider(
                appContext = get<AppContextProvider>().appContext,
                evaluator = get()
            )
        }

        single {
            SensorSampler(
                appContext = get<AppContextProvider>().appContext
            )
        }

        single {
            LocationLogExtender(
                appContext = get<AppContextProvider>().appContext
            )
        }

        // The fetch target is this app's own package name, taken from the application context.
        single {
            PendingMessageFetcher(
                controller = get(),
                target = get<AppContextProvider>().appContext.packageName
            )
        }

        // Uses the definition class instead of a lambda, and it resolves its dependencies from the
        // same scope.
        single(definition = ConfigUpgraderDefinition())

        single {
            CellInfoProvider(
                appContext = get<AppContextProvider>().appContext,
                evaluator = get()
            )
        }

        single {
            CellLocationCollector(
                dataManager = get()
            )
        }

        single {
            WifiScanner(
                context = get<AppContextProvider>().appContext,
                evaluator = get()
            )
        }

    }

    /**
     * A fixed set of four log kinds covering GPS location, GPS polling, Wi-Fi connection and Wi-Fi
     * neighbour data.
     */
    val logs: Set<MMEConstants.Logs> =
        setOf(
            MMEConstants.Logs.GPS_LOCATION,
            MMEConstants.Logs.GPS_POLLING_LOCATION,
            MMEConstants.Logs.WIFI_CONNECTION,
            MMEConstants.Logs.WIFI_NEIGHBOR
        )

    /**
     * Each get returns the shared singleton, so repeated calls give back the same instances in the
     * same order.
     */
    fun rootServices(
        koin: Koin
    ): List<DataProvider> =
        listOf(
            koin.get<LocationSource>(),
            koin.get<LocationProvider>(),
            koin.get<CellInfoProvider>(),
            koin.get<NetworkStateReporter>(),
            koin.get<WifiScanner>()
        )

    /**
     * Log extenders in a fixed order. As with rootServices, these are the module's singletons, not
     * new objects.
     */
    fun scopedServices(
        koin: Koin
    ): List<LogExtender<*>> =
        listOf(
            koin.get<LocationLogExtender>(),
            koin.get<AppLocationSettingsGate>(),
            koin.get<CellLocationCollector>()
        )

}
