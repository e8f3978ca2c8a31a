/*
 * Network callback that resumes a coroutine with the WifiInfo of one watched network, or with null
 * if that network is lost or unavailable, and then unregisters itself. The flag asks for
 * location-sensitive info in capability updates.
 */
package app.device

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class WifiInfoCallback(
    private val network: Network,
    private val continuation: CancellableContinuation<WifiInfo?>,
    private val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        if (network == this.network) {
            val info = networkCapabilities.getTransportInfo()
            // Null if the transport info is not a WifiInfo, for example on a non-Wi-Fi transport.
            val wifiInfo = info as? WifiInfo
            continuation.resume(wifiInfo)

            connectivityManager.unregisterNetworkCallback(this)
        }
    }

    override fun onLost(network: Network) {
        if (network == this.network) {
            continuation.resume(null)
            connectivityManager.unregisterNetworkCallback(this)
        }
    }

    /**
     * Not filtered by network, since this callback gets no network argument.
     */
    override fun onUnavailable() {
        continuation.resume(null)
        connectivityManager.unregisterNetworkCallback(this)
    }
}
