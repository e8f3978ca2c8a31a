package app.device

import android.net.wifi.ScanResult
import android.os.Build

internal class WifiInfoCollector(
    private val scanResult: ScanResult
) {
    /**
     * Suppression covers the deprecated SSID field read on older releases.
     */
    @Suppress("DEPRECATION")
    suspend operator fun invoke(storage: AttributeCollector) {
        // From Tiramisu on, the SSID comes from wifiSsid, which may be null.
        val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scanResult.wifiSsid?.toString()
        } else {
            scanResult.SSID
        }
        // The SSID is resolved once, before any attribute is collected.
        storage.collectAttributeAsync(
            attributeName = "ssid",
            info = { ssid }
        )

        storage.collectAttributeAsync(
            attributeName = "capabilities",
            info = { scanResult.capabilities }
        )

        storage.collectAttributeAsync(
            attributeName = "frequency",
            info = { scanResult.frequency }
        )

        storage.collectAttributeAsync(
            attributeName = "level",
            info = { scanResult.level }
        )
    }
}
