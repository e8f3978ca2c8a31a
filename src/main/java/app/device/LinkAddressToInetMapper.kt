/*
 * Maps an Android LinkAddress to its bare InetAddress, leaving out the prefix length.
 */
package app.device

import android.net.LinkAddress
import java.net.InetAddress

internal object LinkAddressToInetMapper : (LinkAddress) -> InetAddress {
    override fun invoke(address: LinkAddress): InetAddress {
        return address.address
    }
}
