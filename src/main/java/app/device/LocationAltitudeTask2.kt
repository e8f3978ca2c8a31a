/*
 * Awaits the shared location and returns its altitude as text; a null location yields the string
 * "null".
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LocationAltitudeTask2(
    private val locationDeferred: Deferred<Location?>
) {
    suspend operator fun invoke(): String {
        val location = locationDeferred.await()
        return location?.altitude.toString()
    }
}
