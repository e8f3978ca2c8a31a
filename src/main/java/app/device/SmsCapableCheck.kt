package app.device

import android.annotation.SuppressLint
import android.telephony.TelephonyManager

/** Whether the device can send and receive SMS; null without a TelephonyManager. */
internal class SmsCapableCheck(private val telephony: TelephonyManager?) : suspend () -> Boolean? {
    @SuppressLint("MissingPermission", "HardwareIds")
    override suspend fun invoke(): Boolean? = telephony?.isSmsCapable
}
