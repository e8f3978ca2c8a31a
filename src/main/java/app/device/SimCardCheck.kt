/*
 * Reports whether a SIM card is present, or null without a telephony manager.
 */
package app.device

import android.telephony.TelephonyManager

internal class SimCardCheck(private val telephony: TelephonyManager?) {
    suspend fun invoke(): Boolean? = this.telephony?.hasIccCard()
}
