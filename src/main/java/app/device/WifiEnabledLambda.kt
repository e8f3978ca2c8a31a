package app.device

import android.net.wifi.WifiManager

internal class WifiEnabledLambda(
    private val context: NetworkStateReporter,
) : suspend () -> Boolean {
    /**
     * Returns the 5 GHz band check on the system WifiManager; the lookup throws if the device
     * offers none.
     */
    override suspend fun invoke(): Boolean =
        PermissionChecker.systemService(context.appContext, WifiManager::class).is5GHzBandSupported
}
