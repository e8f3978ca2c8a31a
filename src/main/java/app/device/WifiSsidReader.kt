/*
 * Reads the SSID from an earlier Wi-Fi info result and strips quote characters.
 */
package app.device

import android.net.wifi.WifiInfo

internal class WifiSsidReader(private val info: Result<WifiInfo?>) {
    suspend fun readSsid(): String? {
        // A failed Result rethrows its exception here. A null WifiInfo or a null SSID returns
        // null.
        val connectionInfo = info.getOrThrow() ?: return null
        val ssid = connectionInfo.ssid ?: return null
        // Every quote is removed, not just the surrounding pair, so "\"Home\"" becomes Home.
        return ssid.replace("\"", "")
    }
}
