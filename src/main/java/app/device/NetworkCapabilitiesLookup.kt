/*
 * Adapts ConnectivityManager into a function from a network handle to its reported capabilities,
 * which can be null when none are available.
 */
package app.device

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal class NetworkCapabilitiesLookup(
    private val manager: ConnectivityManager,
) : (Network?) -> NetworkCapabilities? {
    override fun invoke(network: Network?): NetworkCapabilities? {
        return manager.getNetworkCapabilities(network)
    }
}
