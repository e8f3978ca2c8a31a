package app.device

import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * Data roaming status.
 * API 29+: taken from TelephonyManager; older versions read the global "data_roaming" setting.
 */
internal suspend fun DeviceLogExtender.readDataRoaming(): String? {
    // isDataRoamingEnabled exists only from API 29, so older levels use settings.
    return if (Build.VERSION.SDK_INT >= 29) {
        ContextCompat.getSystemService(appContext, TelephonyManager::class.java)
            ?.isDataRoamingEnabled?.let(BooleanStrings::toLowerBoolString)
    } else {
        // Only the text before the first comma is kept: "1,0" becomes "1".
        settings.getGlobalString("data_roaming")?.split(",")?.first()
    }
}
