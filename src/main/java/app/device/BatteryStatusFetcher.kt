/*
 * Reads the battery status code from an already-fetched Bundle result and turns it into a
 * BatteryManager-style constant name.
 */
package app.device

import android.os.BatteryManager
import android.os.Bundle

internal class BatteryStatusFetcher(private val bundleResult: Result<Bundle?>) {
    suspend fun dispatchStatus(): String? {
        // A failed result rethrows and a null Bundle gives null; an absent extra (-1) ends up as
        // UNKNOWN.
        val statusInt = bundleResult.getOrThrow()?.getInt(BatteryManager.EXTRA_STATUS, -1) ?: return null
        return when(statusInt) {
            2 -> "BATTERY_STATUS_CHARGING"
            3 -> "BATTERY_STATUS_DISCHARGING"
            4 -> "BATTERY_STATUS_NOT_CHARGING"
            5 -> "BATTERY_STATUS_FULL"
            else -> "BATTERY_STATUS_UNKNOWN"
        }
    }
}
