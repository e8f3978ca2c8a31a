/*
 * Reports whether the device supports Wi-Fi round-trip-time ranging, and picks the check by
 * Android version.
 */
package app.device

import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build

internal class RttSupportCheck(private val context: NetworkStateReporter) {
    suspend operator fun invoke(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            /**
             * From API 28 (P) on, the package manager's feature flag answers; older releases ask
             * WifiManager directly.
             */
            context.appContext
                .packageManager
                .hasSystemFeature(PackageManager.FEATURE_WIFI_RTT)
        else
            (PermissionChecker.getSystemService(
                context.appContext,
                WifiManager::class
            ) as WifiManager).isDeviceToApRttSupported
}
