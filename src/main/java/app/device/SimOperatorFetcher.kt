package app.device

import android.annotation.SuppressLint
import android.telephony.TelephonyManager

/**
 * Resolves the mobile country code (the first three digits of the operator MCC/MNC), from the
 * SIM operator on GSM with a ready SIM and from the home operator property on CDMA, as
 * [SimNetworkCodeFetcher] does for the network code. Null when neither applies.
 */
internal class SimOperatorFetcher(
    private val telephony: TelephonyChecker,
) : suspend () -> String? {
    @SuppressLint("MissingPermission")
    override suspend fun invoke(): String? {
        val manager = telephony.getTelephony() ?: return null
        val operator = when {
            manager.phoneType == TelephonyManager.PHONE_TYPE_GSM &&
                manager.simState == TelephonyManager.SIM_STATE_READY -> manager.simOperator
            manager.phoneType == TelephonyManager.PHONE_TYPE_CDMA ->
                telephony.readProperty("ro.cdma.home.operator.numeric")
            else -> null
        }
        return operator?.takeIf { it.length >= MCC_LENGTH }?.substring(0, MCC_LENGTH)
    }

    companion object {
        private const val MCC_LENGTH = 3
    }
}
