package app.device

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/**
 * The log providers that [KoinModules4.getDependencies] resolves, one singleton each; their
 * constructor arguments come from the SDK's other modules. The root checks are defined in
 * [AppModule2].
 */
internal val AppModule: ModuleDeclaration = {
    singleOf(::SensorSampler)
    singleOf(::AppContextAction)
    singleOf(::AppContextProcessor)
    singleOf(::BluetoothChecker)
    singleOf(::CameraRangeProbe)
    singleOf(::ContextTask)
    singleOf(::DataRefreshUseCase)
    singleOf(::DeviceIdentifiersProvider)
    singleOf(::DeviceIdProvider)
    singleOf(::DeviceAccessCollector)
    singleOf(::DisplayMetricsProvider)
    singleOf(::EvaluatorSettings)
    singleOf(::FridaDetector)
    singleOf(::InstructionSyncTask)
    singleOf(::MalwareLogProvider)
    singleOf(::MalwareInfoCollector)
    singleOf(::PermissionsCheck)
    singleOf(::PowerSaveCheck)
    singleOf(::RootDetectionCheck)
    singleOf(::RootDetectionWorker)
    singleOf(::SystemPropertyReader)
    singleOf(::TelephonyChecker)
}
