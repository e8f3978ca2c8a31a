package app.device

import android.app.usage.UsageStatsManager
import android.content.Context

internal class StandbyBucketProbe(
    private val context: DeviceInfoCollector,
) {
    /**
     * Maps the numeric standby bucket values to their constant names; any unlisted value yields
     * UNKNOWN.
     */
    suspend fun probe(): String = when ((
            context.appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        ).appStandbyBucket) {
        10 -> "STANDBY_BUCKET_ACTIVE"
        20 -> "STANDBY_BUCKET_WORKING_SET"
        30 -> "STANDBY_BUCKET_FREQUENT"
        40 -> "STANDBY_BUCKET_RARE"
        45 -> "STANDBY_BUCKET_RESTRICTED"
        else -> "UNKNOWN"
    }
}
