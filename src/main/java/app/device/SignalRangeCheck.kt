/*
 * Reports whether the camera's auto-exposure compensation range has both bounds non-zero. For
 * example, [-12, 12] gives true, while [0, 0], [0, 6] or no range gives false.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics

class SignalRangeCheck(private val context: Result<Any>) {

    suspend fun isInRange(): Boolean {
        var inRange = false
        // getOrThrow rethrows a failure stored in the Result. A success value that is not a
        // CameraCharacteristics fails the cast.
        val range = (context.getOrThrow() as CameraCharacteristics)
            .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
        if (range != null) {
            val upper: Int? = range.upper
            if (upper == null || upper != 0) {
                val lower: Int? = range.lower
                if (lower == null || lower != 0) {
                    inRange = true
                }
            }
        }

        return inRange
    }
}
