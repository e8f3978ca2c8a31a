package app.device

import android.net.wifi.WifiInfo

internal class WifiLinkSpeedLambda(private val info: Result<WifiInfo?>) {

    suspend operator fun invoke(): String? {
        // Rethrows a failed lookup; a missing WifiInfo yields null
        val wifiInfo = info.getOrThrow() ?: return null
        // linkSpeed is an Int in Mbps, so 54 becomes "54" with no unit.
        return wifiInfo.linkSpeed.toString()
    }
}
