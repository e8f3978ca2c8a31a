/*
 * Reads the battery health code from an already-fetched Bundle result and turns it into a
 * BatteryManager-style constant name.
 */
package app.device

import android.os.BatteryManager
import android.os.Bundle

internal class BatteryHealthFetcher(private val bundleResult: Result<Bundle?>) {
    suspend fun dispatchHealth(): String? {
        // A failed result rethrows here and a null Bundle returns null; a missing extra reads as
        // -1 and falls to UNKNOWN.
        val healthInt = bundleResult.getOrThrow()?.getInt(BatteryManager.EXTRA_HEALTH, -1) ?: return null
        return when (healthInt) {
            2 -> "BATTERY_HEALTH_GOOD"
            3 -> "BATTERY_HEALTH_OVERHEAT"
            4 -> "BATTERY_HEALTH_DEAD"
            5 -> "BATTERY_HEALTH_OVER_VOLTAGE"
            6 -> "BATTERY_HEALTH_UNSPECIFIED_FAILURE"
            7 -> "BATTERY_HEALTH_COLD"
            else -> "BATTERY_HEALTH_UNKNOWN"
        }
    }
}
