/*
 * Reports whether the camera supports auto-exposure lock, read from a successful characteristics
 * result.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics

internal class AutoExposureLambda(private val input: Result<Any>) {
    suspend fun invoke(): Boolean {
        val value = (this.input.getOrThrow() as CameraCharacteristics)
            .get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE)
        // A missing key counts as unsupported.
        return value ?: false
    }
}
