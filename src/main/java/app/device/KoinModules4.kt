/*
 * Supplies a Koin module built from AppModule, a list of data providers resolved from a Koin
 * container, and a fixed set of log types. getModule and getDependencies work as a pair: the
 * module's definitions must be loaded into the Koin instance before getDependencies runs, since
 * each provider is looked up by class in its root scope. getLogs hands out the same set on every
 * call.
 */
package app.device

import com.belnevio.MMEConstants
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds no mutable state, and LOG_TYPES is built once when the object is first used.
 */
object KoinModules4 {

    /**
     * Each call builds a new Module by running AppModule as its declaration block.
     */
    fun getModule(): Module {
        return module(moduleDeclaration = AppModule)
    }

    /**
     * Resolves 24 types from the root scope with no qualifier and no parameters, keeping this
     * order in the returned list. If any type has no definition, Koin throws and the whole call
     * fails without a partial list. Each result is cast to DataProvider, so a definition whose
     * instance does not implement it throws ClassCastException. Whether an entry is a shared
     * instance or a fresh one depends on how its definition is declared.
     */
    fun getDependencies(koin: Koin): List<DataProvider> {
        return listOf(
            koin.scopeRegistry.rootScope.get<SensorSampler>(
                SensorSampler::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<DataRefreshUseCase>(
                DataRefreshUseCase::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<DeviceIdProvider>(
                DeviceIdProvider::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<SystemPropertyReader>(
                SystemPropertyReader::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<ContextTask>(
                ContextTask::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<BluetoothChecker>(
                BluetoothChecker::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<CameraRangeProbe>(
                CameraRangeProbe::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<DeviceIdentifiersProvider>(
                DeviceIdentifiersProvider::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<AppContextProcessor>(
                AppContextProcessor::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<DisplayMetricsProvider>(
                DisplayMetricsProvider::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<FridaDetector>(
                FridaDetector::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<PermissionsCheck>(
                PermissionsCheck::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<MalwareLogProvider>(
                MalwareLogProvider::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<MalwareInfoCollector>(
                MalwareInfoCollector::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<AppContextAction>(
                AppContextAction::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<PowerSaveCheck>(
                PowerSaveCheck::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<RootDetectionWorker>(
                RootDetectionWorker::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<PrimaryRootCheck>(
                PrimaryRootCheck::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<SecondaryRootCheck>(
                SecondaryRootCheck::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<RootDetectionCheck>(
                RootDetectionCheck::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<InstructionSyncTask>(
                InstructionSyncTask::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<DeviceAccessCollector>(
                DeviceAccessCollector::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<EvaluatorSettings>(
                EvaluatorSettings::class,
                null,
                null
            ) as DataProvider,
            koin.scopeRegistry.rootScope.get<TelephonyChecker>(
                TelephonyChecker::class,
                null,
                null
            ) as DataProvider,
        )
    }

    /**
     * Sixteen log types; setOf keeps this insertion order when iterated and would collapse any
     * repeated entry.
     */
    private val LOG_TYPES = setOf(
        MMEConstants.Logs.ACCELEROMETER,
        MMEConstants.Logs.AUGMENTED_DEVICE_INFO,
        MMEConstants.Logs.BATTERY_INFO,
        MMEConstants.Logs.BLUETOOTH_INFO,
        MMEConstants.Logs.CAMERA_INFO,
        MMEConstants.Logs.DEVICE_INFO,
        MMEConstants.Logs.GRANTED_PERMISSIONS,
        MMEConstants.Logs.MALWARE_INFO,
        MMEConstants.Logs.NETWORK_DATA_USAGE,
        MMEConstants.Logs.POWER_MANAGER,
        MMEConstants.Logs.ROOT_DEEP_INFO,
        MMEConstants.Logs.ROOT_INFO,
        MMEConstants.Logs.SPOOF_HISTORY,
        MMEConstants.Logs.SCREEN_INFO,
        MMEConstants.Logs.SYSTEM_SETTINGS,
        MMEConstants.Logs.TELEPHONY_INFO,
    )

    /**
     * Returns the stored set itself rather than a copy, exposed only through the read-only Set
     * type.
     */
    fun getLogs(): Set<MMEConstants.Logs> {
        return LOG_TYPES
    }

}
