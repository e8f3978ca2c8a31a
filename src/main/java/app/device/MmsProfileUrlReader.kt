package app.device

import android.telephony.TelephonyManager

/** Reads the MMS UA user agent profile URL, or null when no TelephonyManager is available. */
internal class MmsProfileUrlReader(private val telephonyManager: TelephonyManager?) {

    /**
     * When no TelephonyManager is available this returns null instead of throwing.
     */
    suspend operator fun invoke(): String? {
        return telephonyManager?.mmsUAProfUrl
    }
}
