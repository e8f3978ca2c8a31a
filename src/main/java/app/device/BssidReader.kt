/*
 * Returns the connected Wi-Fi BSSID with double quotes removed, rethrowing any failure held in the
 * Result.
 */
package app.device

import android.net.wifi.WifiInfo

internal class BssidReader(private val wifiInfo: Result<WifiInfo?>) {

    suspend fun execute(): String? {
        return wifiInfo.getOrThrow()?.bssid
            ?.replace("\"", "")
    }
}
