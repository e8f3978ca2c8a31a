package app.device

import android.net.ConnectivityManager

class NetworkErrorHandler(
    private val connectivityManager: ConnectivityManager,
    private val listener: WifiInfoCallback,
) {
    /**
     * Every failure, whatever its cause, leads to unregistering the listener's network callback.
     */
    operator fun invoke(@Suppress("UNUSED_PARAMETER") cause: Throwable) {
        unregisterCallback(connectivityManager, networkCallbackOf(listener))
    }
}
