package app.device

import android.net.wifi.WifiInfo

/** Reports the signal strength of the connected Wi-Fi network in dBm; rethrows a failed lookup, null without WifiInfo. */
internal class WifiRssiProbe(private val info: Result<WifiInfo?>) : suspend () -> Int? {
    override suspend fun invoke(): Int? = info.getOrThrow()?.rssi
}
