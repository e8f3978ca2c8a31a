package app.device

import android.hardware.camera2.CameraCharacteristics

/**
 * Rethrows the failure held in source before any camera characteristic is read.
 */
internal class BooleanQueryLambda(
    private val source: Result<Any>
) : suspend () -> Boolean {
    // A missing value counts as true; only an explicit 0 yields false.
    override suspend fun invoke(): Boolean = (source.getOrThrow() as CameraCharacteristics)
        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) != 0
}
