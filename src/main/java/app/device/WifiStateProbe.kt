/*
 * Reports whether the device's Wi-Fi supports TDLS, looking up WifiManager through the reporter's
 * app context.
 */
package app.device

import android.net.wifi.WifiManager

internal class WifiStateProbe(
    private val wifiSource: NetworkStateReporter
) {
    suspend operator fun invoke(): Boolean =
        PermissionChecker.systemService(wifiSource.appContext, WifiManager::class).isTdlsSupported
}
