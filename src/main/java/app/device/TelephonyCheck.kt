/*
 * Reports whether the device is voice capable, or null without a TelephonyManager.
 */
package app.device

import android.telephony.TelephonyManager

class TelephonyCheck(private val telephonyManager: TelephonyManager?) {
    suspend operator fun invoke() = telephonyManager?.isVoiceCapable
}
