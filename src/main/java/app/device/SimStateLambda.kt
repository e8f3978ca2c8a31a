/*
 * Maps the telephony manager's SIM state to a readable label, or returns null when no telephony
 * manager is available.
 */
package app.device

import android.telephony.TelephonyManager

internal class SimStateLambda(
    private val owner: TelephonyChecker,
) {
    suspend operator fun invoke(): String? {
        if (owner.getTelephony() == null) {
            return null
        } else {
            // Any state without its own label, such as not-ready, becomes "Unknown".
            return when (owner.getTelephony()!!.simState) {
                TelephonyManager.SIM_STATE_PIN_REQUIRED -> "Pin Required"
                TelephonyManager.SIM_STATE_PUK_REQUIRED -> "Puk Required"
                TelephonyManager.SIM_STATE_NETWORK_LOCKED -> "Network Locked"
                TelephonyManager.SIM_STATE_READY -> "Ready"
                TelephonyManager.SIM_STATE_ABSENT -> "Absent"
                else -> "Unknown"
            }
        }
    }
}
