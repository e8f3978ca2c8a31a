/*
 * Classifies the device's active network into a label string. It returns null only when no
 * ConnectivityManager can be obtained from the app context.
 */
package app.device

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

class NetworkTypeLambda(private val context: AppContextAction) {
    suspend operator fun invoke(): String? {
        val connectivityManager: ConnectivityManager? =
            ContextCompat.getSystemService(context.appContext, ConnectivityManager::class.java)
        if (connectivityManager != null) {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities? = NetworkCapabilitiesLookup(connectivityManager)(activeNetwork)
            if (networkCapabilities != null) {
                // Transport ids are tested in the order 1, 0, 3 and the first match wins, so a
                // network that reports several transports gets the earlier label.
                if (networkCapabilities.hasTransport(1)) {
                    return "NETWORK_STATE_WIFI"
                } else if (networkCapabilities.hasTransport(0)) {
                    return "NETWORK_STATE_MOBILE"
                } else if (networkCapabilities.hasTransport(3)) {
                    return "NETWORK_STATE_ETHERNET"
                }
            }
            // This is reached when the capabilities are null or match none of the three
            // transports.
            return "NETWORK_STATE_DISABLED"
        }
        return null
    }
}
