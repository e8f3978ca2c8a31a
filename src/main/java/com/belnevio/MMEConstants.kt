package com.belnevio

/**
 * Public constants of the SDK: the log kinds a caller may select, the disclosures a caller
 * grants, and the ML event types.
 */
object MMEConstants {

    /**
     * Log kinds; [logName] is the name the server's log configuration lists
     * (see LogConfigManager: "device_info_logs", "malware_info_logs", "root_check_logs", ...).
     */
    enum class Logs(val logName: String) {
        ACCELEROMETER("accelerometer_logs"),
        ANDROID_MESSAGE_DIGEST("android_message_digest_logs"),
        AUGMENTED_DEVICE_INFO("augmented_device_info_logs"),
        BATTERY_INFO("battery_info_logs"),
        BLUETOOTH_INFO("bluetooth_info_logs"),
        CAMERA_INFO("camera_info_logs"),
        DEVICE_ACCESS("device_access_logs"),
        DEVICE_INFO("device_info_logs"),
        GPS_LOCATION("gps_location_logs"),
        GPS_POLLING_LOCATION("polling_gps_location_logs"),
        GRANTED_PERMISSIONS("granted_permissions_logs"),
        MALWARE_INFO("malware_info_logs"),
        NETWORK_DATA_USAGE("network_data_usage_logs"),
        POWER_MANAGER("power_manager_logs"),
        ROOT_DEEP_INFO("root_deep_info_logs"),
        ROOT_INFO("root_check_logs"),
        SCREEN_INFO("screen_info_logs"),
        SPOOF_HISTORY("spoof_history_logs"),
        SYSTEM_SETTINGS("system_settings_logs"),
        TELEPHONY_INFO("telephony_info_logs"),
        WIFI_CONNECTION("wifi_connection_logs"),
        WIFI_NEIGHBOR("wifi_neighbor_logs"),
    }

    /** Disclosures the host app grants; the React Native bridge addresses them by ordinal. */
    enum class DISCLOSURES {
        LOCATION,
        PHONE_STATE,
    }

    /** Event types of ML scoring logs. */
    enum class MLEventType
}
