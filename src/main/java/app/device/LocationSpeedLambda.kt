/*
 * Turns a pending Location into its speed as text, suspending until the deferred completes.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

internal class LocationSpeedLambda(
    private val locationDeferred: Deferred<Location?>,
) {
    suspend operator fun invoke(): String? {
        val location = locationDeferred.await()
        // A null location gives null; speed is a Float, so a speed of 0 yields "0.0".
        return location?.speed?.toString()
    }
}
