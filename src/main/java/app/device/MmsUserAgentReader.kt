/*
 * Returns the MMS user agent from the telephony service, or null when no manager was supplied.
 */
package app.device

import android.telephony.TelephonyManager

internal class MmsUserAgentReader(private val telephony: TelephonyManager?) {
    suspend operator fun invoke(): String? = telephony?.mmsUserAgent
}
