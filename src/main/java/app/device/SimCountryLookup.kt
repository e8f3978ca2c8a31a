/*
 * Gets the SIM country code from TelephonyManager on GSM phones with a ready SIM, or from the
 * gsm.operator.iso-country property on CDMA phones, and otherwise returns null.
 */
package app.device

import android.telephony.TelephonyManager

internal class SimCountryLookup(private val provider: TelephonyChecker) {
    suspend fun lookup(): String? = when {
        provider.telephony != null && provider.telephony.phoneType == TelephonyManager.PHONE_TYPE_GSM && provider.telephony.simState == TelephonyManager.SIM_STATE_READY -> provider.telephony.simCountryIso
        provider.telephony != null && provider.telephony.phoneType == TelephonyManager.PHONE_TYPE_CDMA -> provider.readProperty("gsm.operator.iso-country")
        else -> null
    }
}
