/*
 * Records one camera's properties as named attributes on an AttributeCollector. The
 * characteristics lookup runs once, eagerly, inside runCatching. The stream configuration and the
 * size and frame-rate ranges are derived from it as further Results, so a failed lookup is stored
 * rather than thrown here. Each attribute gets a lambda or object that reads these shared Results,
 * and a lambda's work runs only when the collector invokes it.
 */
package app.device

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

internal class CameraIdProbe(
    private val cameraId: String,
    private val cameraManager: CameraManager,
    private val mapper: CameraCapabilityMapper,
) {
    suspend fun collect(logEvent: AttributeCollector) {
        logEvent.collectAttribute("camera_id", attributeCollector = { CameraIdParserTask(cameraId)() })

        // A failure here is kept, and each lambda below that calls getOrThrow rethrows it when
        // invoked.
        val characteristicsResult = runCatching {
            cameraManager.getCameraCharacteristics(cameraId)
        }
        logEvent.collectAttribute("lens_facing", attributeCollector = { CharacteristicsLambda(characteristicsResult).invoke() })

        // map passes a failed lookup through unchanged; a camera with no stream configuration
        // gives a success holding null.
        val streamConfigResult = characteristicsResult.map { characteristics ->
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        }

        val sizeRangeResult = streamConfigResult.map { config ->
            config?.let { mapper.sizeRangeOf(it) }
        }
        logEvent.collectAttribute("max_resolution_width", attributeCollector = { PairIntegerReader(sizeRangeResult)() })
        logEvent.collectAttribute("max_resolution_height", attributeCollector = PairSecondLambda(sizeRangeResult, null) as suspend () -> Number?)

        // getOrThrow inside runCatching turns a failed lookup into a failed range, while a missing
        // configuration yields a success holding null.
        val fpsRangeResult = runCatching {
            streamConfigResult.getOrThrow()?.let { map ->
                mapper.fpsRangeOf(characteristicsResult.getOrThrow(), map)
            }
        }
        logEvent.collectAttribute("min_frame_rate", attributeCollector = { FirstIntReader(fpsRangeResult)() })
        // A null range reports 0; a failed range rethrows when this lambda runs.
        logEvent.collectAttribute("max_frame_rate", attributeCollector = { fpsRangeResult.getOrThrow()?.second ?: 0 })

        logEvent.collectAttribute("max_zoom_factor", attributeCollector = { FloatValueLambda(characteristicsResult).invoke() })
        logEvent.collectAttribute("iso_values", attributeCollector = RangeStringLoader(characteristicsResult))
        logEvent.collectAttribute("auto_focus_supported", attributeCollector = BooleanQueryLambda(characteristicsResult))
        logEvent.collectAttribute("auto_exposure_lock_supported", attributeCollector = { AutoExposureLambda(characteristicsResult).invoke() })
        logEvent.collectAttribute("flash_supported", attributeCollector = { BooleanCheckCoroutine(characteristicsResult)() })
        // An absent face count is treated as 0, so a count of 0 or none gives false, and a count
        // of, say, 5 gives true.
        logEvent.collectAttribute("face_detection_supported", attributeCollector = {
            (characteristicsResult.getOrThrow().get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT) ?: 0) != 0
        })
        logEvent.collectAttribute("ev_compensation_supported", attributeCollector = { SignalRangeCheck(characteristicsResult).isInRange() })
        logEvent.collectAttribute("ev_metering_supported", attributeCollector = { LocationEnabledReader(characteristicsResult).read() })
    }
}
