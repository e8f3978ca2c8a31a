package app.device

import android.annotation.SuppressLint
import android.telephony.TelephonyManager

/** Whether the device is roaming on the current network; null without a TelephonyManager. */
internal class NetworkRoamingReader(private val telephony: TelephonyManager?) : suspend () -> Boolean? {
    @SuppressLint("MissingPermission", "HardwareIds")
    override suspend fun invoke(): Boolean? = telephony?.isNetworkRoaming
}
