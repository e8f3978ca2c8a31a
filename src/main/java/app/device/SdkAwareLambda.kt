/*
 * Returns the SoC manufacturer on Android 12 (S) and later, otherwise null.
 */
package app.device

import android.os.Build

internal class SdkAwareLambda {
    suspend operator fun invoke(): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.SOC_MANUFACTURER else null
}
