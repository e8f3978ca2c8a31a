package app.device

import android.telephony.TelephonyManager

internal class TelephonyCheckLambda(
    private val manager: TelephonyManager?,
) {
    /**
     * Returns null, not false, when there is no TelephonyManager.
     */
    suspend operator fun invoke(): Boolean? = manager?.isWorldPhone
}
