/*
 * Awaits the location and returns its longitude as text, or an actual null, not the string "null",
 * when absent.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LocationLongitudeTask(
    private val locationDeferred: Deferred<Location?>
) {
    suspend operator fun invoke(): String? {
        val location = locationDeferred.await()
        return location?.longitude?.toString()
    }
}
