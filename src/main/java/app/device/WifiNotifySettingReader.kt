package app.device

/** Reads the wifi_networks_available_notification_on global setting as stored; null when it is not set. */
internal class WifiNotifySettingReader(private val host: EvaluatorSettings) {
    suspend fun gather(): String? = host.settings.getGlobalString("wifi_networks_available_notification_on")
}
