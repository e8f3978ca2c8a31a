/*
 * Turns the phone type reported by the TelephonyChecker's TelephonyManager into a short label.
 */
package app.device

import android.telephony.TelephonyManager

internal class PhoneTypeLambda(
    private val telephony: TelephonyChecker
) : suspend () -> String? {
    /**
     * Returns null when no manager is available, and any type not listed, such as PHONE_TYPE_NONE,
     * becomes "Unknown".
     */
    override suspend fun invoke(): String? = telephony.getTelephony()?.let {
        when (it.phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> "GSM"
            TelephonyManager.PHONE_TYPE_CDMA -> "CDMA"
            TelephonyManager.PHONE_TYPE_SIP -> "SIP"
            else -> "Unknown"
        }
    }
}
