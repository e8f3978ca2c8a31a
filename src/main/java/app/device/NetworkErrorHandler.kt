/*
 * Acts as a function of an optional Throwable: whatever the cause, including null, it unregisters
 * the stored network callback from the ConnectivityManager.
 */
package app.device

import android.net.ConnectivityManager

class NetworkErrorHandler(
    private val connectivityManager: ConnectivityManager,
    private val listener: WifiInfoCallback,
) : (Throwable?) -> Unit {
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") cause: Throwable?) {
        connectivityManager.unregisterNetworkCallback(listener)
    }
}
