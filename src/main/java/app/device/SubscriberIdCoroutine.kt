/*
 * Returns the subscriber ID from an optional TelephonyManager only on Android P or lower; newer
 * versions or a null manager yield null.
 */
package app.device

import android.os.Build
import android.telephony.TelephonyManager

internal class SubscriberIdCoroutine(val _currentNetwork: TelephonyManager?) : suspend () -> String? {
    override suspend fun invoke(): String? {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            _currentNetwork?.subscriberId
        } else null
    }
}
