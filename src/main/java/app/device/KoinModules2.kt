package app.device

import com.belnevio.MMEConstants.Logs
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module and the Koin-resolved lists used by the device components.
 */
object KoinModules2 {
    /** The shared Koin module. */
    fun module(): Module = module { KoinModuleDefinition(this) }

    /** The [DataProvider]s resolved from the root scope. */
    fun featureList(koin: Koin): List<DataProvider> =
        listOf(koin.get<DeviceInfoCollector>())

    /** The log filter. */
    fun logFilter(): Set<Logs> = eventLogs

    /**
     * The [LogExtender]s resolved from the root scope.
     */
    fun scopedServices(koin: Koin): List<LogExtender<*>> =
        listOf(
            koin.get<DeviceLogExtender>(),
            koin.get<CellLocationCollector>(),
            koin.get<TelephonyInfoCollector>(),
        )

    /**
     * The `DEVICE_ACCESS` log filter.
     */
    private val eventLogs: Set<Logs> = setOf(
        Logs.DEVICE_ACCESS,
    )
}
