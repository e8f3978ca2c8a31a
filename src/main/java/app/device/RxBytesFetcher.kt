/*
 * Returns the device-wide total received byte count from TrafficStats as a string.
 */
package app.device

import android.net.TrafficStats

internal class RxBytesFetcher() {
    suspend fun dispatchRxBytes(): String {
        val rxBytes = TrafficStats.getTotalRxBytes().toString();
        return rxBytes
    }
}
