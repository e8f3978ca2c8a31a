package app.device

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

/**
 * Log provider of the device properties (see [devicePropertiesBlock]); also hands the services
 * it was built with to the registration metadata ([IdentityRequestJob]).
 */
class DeviceInfoCollector(
    val appContext: Context,
    private val dataManager: DataResolver,
    private val emulatorDetection: EmulatorDetector,
    private val osInfo: RomDetector,
    private val runtimeInfo: RuntimeInfo,
    private val stateStorage: SessionStore,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.deviceInfoLogs, evaluator) {

    /** appStandbyBucket exists from API 28 and is read from the usage stats service. */
    internal val usageStatsRequirement = ConstraintFactory.allOf(
        ConstraintFactory.minApi(28),
        ConstraintFactory.byService(UsageStatsManager::class)
    )

    /** Read on each access, so a configuration change shows up. */
    val displayMetrics: DisplayMetrics
        get() = appContext.resources.displayMetrics

    override suspend fun submitLog(report: ReportBuilder) {
        val block = devicePropertiesBlock()
        report.collect { collector -> collector.block() }
    }

    fun getDataManager(): DataResolver = dataManager

    fun getEmulatorDetection(): EmulatorDetector = emulatorDetection

    fun getRuntimeInfo(): RuntimeInfo = runtimeInfo

    fun getStateStorage(): SessionStore = stateStorage

    /** The device description sent with the registration metadata. */
    fun getDeviceInfo(): List<NameValuePair> = listOf(
        NameValuePair("device_manufacturer", Build.MANUFACTURER),
        NameValuePair("device_model", Build.MODEL),
        NameValuePair("os_version", Build.VERSION.RELEASE),
        NameValuePair("os_rom", osInfo.getRomName())
    )
}
