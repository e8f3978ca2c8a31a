/*
 * Suspending check of whether a camera reports a flash unit, read from wrapped camera
 * characteristics.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics

@Suppress("unused")
internal class BooleanCheckCoroutine(private val value: Result<Any>) {
    suspend operator fun invoke(): Boolean {
        // getOrThrow rethrows a wrapped failure, and a value of another type fails the cast.
        val characteristic = (value.getOrThrow() as CameraCharacteristics)
            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
        // A missing flash entry counts as no flash.
        return characteristic ?: false
    }
}
