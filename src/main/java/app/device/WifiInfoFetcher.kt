package app.device

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches [WifiInfo] for [network]
 */
@SuppressLint("MissingPermission")
@RequiresApi(Build.VERSION_CODES.S)
internal class WifiInfoFetcher(private val connectivityManager: ConnectivityManager, private val network: Network) {
    /**
     * Suspends until the callback resumes the continuation. The request matches wifi transport
     * only, and callers bound the wait with their own timeout.
     */
    suspend fun fetch(): WifiInfo? =
        suspendCancellableCoroutine { cont ->
            val nc = WifiInfoCallback(network, cont, connectivityManager)
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
                nc
            )
            // If the caller's timeout cancels the wait, the manager and callback are handed to
            // NetworkErrorHandler.
            cont.invokeOnCancellation(NetworkErrorHandler(connectivityManager, nc))
        }
}
