package app.device

import android.annotation.SuppressLint
import android.telephony.TelephonyManager

/** The group identifier level 1 of the SIM (needs READ_PHONE_STATE); null without a TelephonyManager. */
internal class GroupIdFetcher(private val telephony: TelephonyManager?) : suspend () -> String? {
    @SuppressLint("MissingPermission", "HardwareIds")
    override suspend fun invoke(): String? = telephony?.groupIdLevel1
}
