package app.device

import android.hardware.camera2.CameraCharacteristics

internal class FloatValueLambda(private val result: Result<Any?>) {
    // Looks up a float for the captured value, falling back to 0 when none is found.
    suspend fun invoke(): Number {
        // A failed result rethrows its exception here instead of yielding 0.
        val value = result.getOrThrow()
        val found = (value as CameraCharacteristics).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        return found ?: 0.0f
    }
}
