/*
 * Finds a device address by getting ConnectivityManager, then the active network's link
 * properties, and passing their address list through a chain of filters and mappers. It returns
 * the first string that survives, or null when the service, the active network or the link
 * properties are unavailable.
 */
package app.device

import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

class IpAddressFetcher(private val host: AppContextProvider) {
    suspend fun fetch(): String? {
        val cm = ContextCompat.getSystemService(host.appContext, ConnectivityManager::class.java) ?: return null
        val link = ActiveNetworkFetch.activeNetwork(cm)?.let { n -> LinkPropertiesLookup2.linkProperties(cm, n) } ?: return null
        // The result is also null if extraction yields no list or no address passes every stage.
        return AddressListExtractor.extract(link)
            ?.asSequence()
            ?.filter(AddressFilter)
            ?.map(LinkAddressToInetMapper)
            ?.filter(NonLocalAddress)
            ?.mapNotNull(HostAddressMapper)
            ?.filter(DottedNamePredicate)
            ?.firstOrNull() as String?
    }
}
