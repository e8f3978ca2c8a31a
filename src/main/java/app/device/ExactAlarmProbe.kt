package app.device

import android.os.Build

internal class ExactAlarmProbe {
    suspend fun probe(): String? {
        // Below API 31 this returns null without querying the SoC model.
        val canUseExactAlarms = if (Build.VERSION.SDK_INT >= 31)
            Build.SOC_MODEL else null
        return canUseExactAlarms
    }
}
