package app.device

import android.net.wifi.WifiInfo

/** Reports the network id of the connected Wi-Fi network (-1 when none is configured); rethrows a failed lookup, null without WifiInfo. */
internal class WifiNetworkIdReader(private val info: Result<WifiInfo?>) : suspend () -> Int? {
    override suspend fun invoke(): Int? = info.getOrThrow()?.networkId
}
