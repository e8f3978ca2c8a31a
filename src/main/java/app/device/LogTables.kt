package app.device

import com.belnevio.MMEConstants
import kotlin.reflect.typeOf

/**
 * Keys of the log tables: each [AbstractLogProvider] serves one, and LogConfigManager resolves
 * them. A key is named after the server's log name in [MMEConstants.Logs].
 */
object LogTables {
    private fun table(log: MMEConstants.Logs): DataIdentifier<LogCollectionResults> =
        DataIdentifier(log.logName, typeOf<LogCollectionResults>())

    val augmentedDeviceInfoLogs = table(MMEConstants.Logs.AUGMENTED_DEVICE_INFO)
    val bluetoothInfoLogs = table(MMEConstants.Logs.BLUETOOTH_INFO)
    val cameraInfoLogs = table(MMEConstants.Logs.CAMERA_INFO)
    val deviceAccessLogs = table(MMEConstants.Logs.DEVICE_ACCESS)
    val deviceInfoLogs = table(MMEConstants.Logs.DEVICE_INFO)
    val gpsLocationLogs = table(MMEConstants.Logs.GPS_LOCATION)
    val pollingGpsLocationLogs = table(MMEConstants.Logs.GPS_POLLING_LOCATION)
    val grantedPermissionsLogs = table(MMEConstants.Logs.GRANTED_PERMISSIONS)
    val malwareInfoLogs = table(MMEConstants.Logs.MALWARE_INFO)
    val netDataUsageLogs = table(MMEConstants.Logs.NETWORK_DATA_USAGE)
    val powerManagerLogs = table(MMEConstants.Logs.POWER_MANAGER)
    val rootDeepCheckLogs = table(MMEConstants.Logs.ROOT_DEEP_INFO)
    val rootLocalCheckLogs = table(MMEConstants.Logs.ROOT_INFO)
    val screenLogs = table(MMEConstants.Logs.SCREEN_INFO)
    val systemSettingsLogs = table(MMEConstants.Logs.SYSTEM_SETTINGS)
    val telephonyInfoLogs = table(MMEConstants.Logs.TELEPHONY_INFO)
    val wifiConnectionLogs = table(MMEConstants.Logs.WIFI_CONNECTION)
    val wifiNeighborLogs = table(MMEConstants.Logs.WIFI_NEIGHBOR)

    /** Every table above; declared last so that each is already set. */
    val all = listOf(
        augmentedDeviceInfoLogs, bluetoothInfoLogs, cameraInfoLogs, deviceAccessLogs, deviceInfoLogs,
        gpsLocationLogs, pollingGpsLocationLogs, grantedPermissionsLogs, malwareInfoLogs, netDataUsageLogs, powerManagerLogs,
        rootDeepCheckLogs, rootLocalCheckLogs, screenLogs, systemSettingsLogs, telephonyInfoLogs,
        wifiConnectionLogs, wifiNeighborLogs
    )
}
