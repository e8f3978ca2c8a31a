/*
 * Yields true only when the camera characteristics report a nonzero auto-exposure region count,
 * treating an absent value as zero.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics

internal class LocationEnabledReader(
    private val value: Result<Any>,
) {
    suspend fun read(): Boolean {
        // getOrThrow rethrows a stored failure rather than mapping it to false.
        return ((value.getOrThrow() as CameraCharacteristics).get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) ?: 0) != 0
    }
}
