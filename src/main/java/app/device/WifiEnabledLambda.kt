package app.device

import android.net.wifi.WifiManager

internal class WifiEnabledLambda(
    private val context: NetworkStateReporter,
) : suspend () -> Boolean {
    /**
     * Returns the 5 GHz band check on the system WifiManager; the cast throws if the lookup
     * returns null.
     */
    override suspend fun invoke(): Boolean =
        (PermissionChecker.systemService(context.appContext, WifiManager::class) as WifiManager).is5GHzBandSupported
}
