package app.device

import android.annotation.SuppressLint
import android.telephony.TelephonyManager

/**
 * Resolves the mobile network code (the part of the SIM's operator MCC/MNC
 * that follows the three-digit MCC) from [TelephonyManager], handling both GSM
 * (SIM card in [TelephonyManager.SIM_STATE_READY]) and CDMA networks.
 *
 * Returns null when neither applies (no SIM/SIM not ready for GSM) or when the
 * operator string is too short to contain an MNC.
 */
internal class SimNetworkCodeFetcher(
    private val telephony: TelephonyChecker,
) {
    @SuppressLint("MissingPermission")
    suspend fun fetch(): String? = when {
        // getTelephony() is called again for each check, so a null manager makes that branch false
        // or null rather than throwing.
        telephony.getTelephony()?.phoneType == TelephonyManager.PHONE_TYPE_GSM &&
            telephony.getTelephony()?.simState == TelephonyManager.SIM_STATE_READY -> {
            // Operators of three characters or fewer carry no MNC and give null; for example
            // "310260" gives "260".
            telephony.getTelephony()?.simOperator
                ?.takeIf { it.length > MCC_LENGTH }
                ?.substring(MCC_LENGTH)
        }
        telephony.getTelephony()?.phoneType == TelephonyManager.PHONE_TYPE_CDMA -> {
            // CDMA takes the home operator from a system property, so SIM state is not checked.
            telephony.readProperty("ro.cdma.home.operator.numeric")
                ?.takeIf { it.length > MCC_LENGTH }
                ?.substring(MCC_LENGTH)
        }
        else -> null
    }

    companion object {
        private const val MCC_LENGTH = 3
    }
}
