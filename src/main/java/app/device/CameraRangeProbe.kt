package app.device

import android.content.Context
import android.hardware.camera2.CameraManager

/**
 * Log provider of the camera attributes: one entry per camera the [CameraManager] lists, each
 * collected by [CameraIdProbe].
 */
class CameraRangeProbe(
    val context: Context,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.cameraInfoLogs, evaluator) {

    override suspend fun submitLog(report: ReportBuilder) {
        // A device without a camera service adds no entries.
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        for (cameraId in manager.cameraIdList) {
            report.collect { CameraIdProbe(cameraId, manager, CameraCapabilityMapper).collect(it) }
        }
    }
}
