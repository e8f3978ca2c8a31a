package app.device

import android.net.wifi.WifiManager

internal class WifiEnabledLambda(
    private val context: DeviceDataSource,
) : suspend () -> Boolean {
    /**
     * Returns the 5 GHz band check on the system WifiManager; the cast throws if the lookup
     * returns null.
     */
    override suspend fun invoke(): Boolean =
        Wifi5GHzBandChecker.is5GHzBandSupported2(
            SystemServices.getSystemService(context.getAppContext(), WifiManager::class) as WifiManager,
        )
}
