/*
 * Records one Wi-Fi scan result into an AttributeCollector as four named attributes: ssid,
 * capabilities, frequency and level, in that order.
 */
package app.device

import android.net.wifi.ScanResult
import android.os.Build

internal class WifiInfoCollector(
    private val scanResult: ScanResult
) {
    @Suppress("DEPRECATION")
    suspend operator fun invoke(storage: AttributeCollector) {
        // On Android 13 (TIRAMISU) and later the SSID comes from wifiSsid, which may be null;
        // older releases read the SSID field.
        val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scanResult.wifiSsid?.toString()
        } else {
            scanResult.SSID
        }
        // The SSID is computed once beforehand, so this lambda only returns it.
        storage.collectAttribute(
            name = "ssid",
            attributeCollector = { ssid }
        )

        storage.collectAttribute(
            name = "capabilities",
            attributeCollector = { scanResult.capabilities }
        )

        storage.collectAttribute(
            name = "frequency",
            attributeCollector = { scanResult.frequency }
        )

        storage.collectAttribute(
            name = "level",
            attributeCollector = { scanResult.level }
        )
    }
}
