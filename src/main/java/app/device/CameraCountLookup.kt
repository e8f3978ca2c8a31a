package app.device

import android.hardware.camera2.CameraManager
import androidx.core.content.ContextCompat

/**
 * Suspend block that retrieves the number of camera devices available on the device.
 *
 * @property context Owner used to resolve the application context.
 */
internal class CameraCountLookup(private val context: DeviceAccessCollector) : suspend () -> Number {

    /**
     * Queries the camera subsystem to determine the number of available camera devices.
     *
     * @return The number of camera devices reported by the system, or 0 if unavailable.
     */
    override suspend fun invoke(): Number {
        val manager: CameraManager? = ContextCompat.getSystemService(context.appContext, CameraManager::class.java)
        // Returns 0 both when no CameraManager is obtained and when the ID list is null. So 0
        // cannot tell missing cameras from an unavailable service.
        return manager?.cameraIdList?.size ?: 0
    }
}
