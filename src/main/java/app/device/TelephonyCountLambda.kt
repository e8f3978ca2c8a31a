/*
 * Counts the device's modems or phone slots, using the API that suits the running Android version.
 */
package app.device

import android.os.Build
import android.telephony.TelephonyManager

internal class TelephonyCountLambda(private val manager: TelephonyManager?) {
    suspend operator fun invoke(): Number? {
        // From Android 11 (R) onward activeModemCount is used, and phoneCount below that; a null
        // manager gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) manager?.activeModemCount else manager?.phoneCount
    }
}
