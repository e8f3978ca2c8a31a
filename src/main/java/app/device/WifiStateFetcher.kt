package app.device

import android.net.wifi.WifiManager
import android.os.Build
import kotlinx.serialization.json.JsonArray

/**
 * Reads the Wi-Fi data through [NetworkStateReporter] on API 31 and later.
 */
internal class WifiStateFetcher(private val fetcher: NetworkStateReporter) {

    /**
     * `invoke` returns the Wi-Fi data, or null below API 31.
     */
    suspend operator fun invoke(): JsonArray? {
        var wifi: JsonArray? = null
        // Wi-Fi capabilities are only read on API 31 (S) and later; older devices get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            wifi = fetcher.getWifiCapabilities(PermissionChecker.systemService(fetcher.appContext, WifiManager::class))
        }
        return wifi
    }
}
