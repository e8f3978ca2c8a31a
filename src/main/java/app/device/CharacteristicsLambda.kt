/*
 * Turns the camera's lens-facing value into a label; a failed result rethrows its exception.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics

internal class CharacteristicsLambda(private val input: Result<Any>) {
    suspend fun invoke(): String {
        val value = (this.input.getOrThrow() as CameraCharacteristics).get(CameraCharacteristics.LENS_FACING)
        if (value == 0) return "Front"
        if (value == 1) return "Back"
        // External lenses and a missing key both land here.
        return "Unspecified"
    }
}
