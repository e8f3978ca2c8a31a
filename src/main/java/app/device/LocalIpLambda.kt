/*
 * Finds the local IP address of the active network. It prefers the first IPv4 address with a host
 * string, then the first address of any kind, and otherwise returns null. When an IPv4 address is
 * chosen and the link has more than one address, it logs a warning naming the others.
 */
package app.device

import android.net.ConnectivityManager
import java.net.Inet4Address

internal class LocalIpLambda(
  private val scope: AttributeCollector,
  private val context: NetworkStateReporter
) : suspend () -> String? {
  override suspend fun invoke(): String? {
    val connectivityManager = PermissionChecker.getSystemService(
      context.appContext,
      ConnectivityManager::class
    )
    val linkProperties = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)

    // With no active network or no link properties the list is empty, so the result is null.
    val linkAddresses = linkProperties?.linkAddresses
      ?: emptyList()

    var address: String? = null
    run loop@{
      linkAddresses.forEach {
        val inetAddress = it.address

        if (inetAddress is Inet4Address) {
          address = inetAddress.hostAddress
          if (address != null) return@loop
        }
      }
    }

    if (address != null && linkAddresses.size > 1) {
      val allHosts = linkAddresses
        .map { it.address.hostAddress }

      val ignored = allHosts.filter {
        it != address!!
      }

      val length = linkAddresses
        .mapNotNull { it.address?.hostAddress }

      Logger.warn("This device has multiple addresses on the network. Only $address will be " +
        "reported in the log. The other addresses, $ignored, can be found in the \"networks\" list.")
    }

    if (address == null) {
      address = linkAddresses.firstOrNull()?.address?.hostAddress
    }

    return address
  }
}
