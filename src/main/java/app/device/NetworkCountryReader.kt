package app.device

import android.telephony.TelephonyManager

/**
 * Returns the network country ISO code, or null when no TelephonyManager exists.
 */
internal class NetworkCountryReader(private val telephonyManager: TelephonyManager?) {

    suspend fun execute(): String? {
        return telephonyManager?.networkCountryIso
    }
}
