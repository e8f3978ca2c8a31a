package app.device

import android.hardware.camera2.CameraManager

internal class CameraIdProbe(
    private val cameraId: String,
    private val cameraManager: CameraManager,
    private val mapper: CameraCapabilityMapper,
) {
    /**
     * Load failures are kept as Results, so one missing characteristic never stops the remaining
     * attributes from being logged.
     */
    suspend fun collect(logEvent: LogEvent) {
        logEvent.collectAttributeSafely("camera_id", CameraIdLambda(cameraId))

        // Every attribute below derives from this Result, so a failure here reaches each of them
        // as its own failure.
        val characteristicsResult = runCatching {
            CameraCharacteristicsLoader.getCharacteristics(cameraManager, cameraId)
        }
        logEvent.collectAttributeAsync("lens_facing", CharacteristicsLambda(characteristicsResult))

        // map passes an earlier failure through unchanged.
        val streamConfigResult = characteristicsResult.map { characteristics ->
            ValueWrapper.asStreamConfigMap(
                CharacteristicFetch.characteristicValue(
                    CharacteristicsCast.asCharacteristics(characteristics),
                    DefaultValues.streamConfigurationKey(),
                ),
            )
        }

        // A null stream configuration map gives a success holding a null range. Width and height
        // both read this one result.
        val sizeRangeResult = streamConfigResult.map { config ->
            StreamConfigurationMapCast.toStreamConfigurationMap(config)?.let { mapper.sizeRangeOf(it) }
        }
        logEvent.collectAttributeSafely("max_resolution_width", MaxResolutionWidthLambda(sizeRangeResult))
        logEvent.collectAttributeSafely("max_resolution_height", MaxResolutionHeightLambda(sizeRangeResult))

        // getOrThrow turns a failure of either earlier result into this result's failure.
        val fpsRangeResult = runCatching {
            StreamConfigReader.streamConfigurationMap(streamConfigResult.getOrThrow())?.let { map ->
                mapper.fpsRangeOf(
                    CharacteristicsReader.read(characteristicsResult.getOrThrow()),
                    map,
                )
            }
        }
        logEvent.collectAttributeSafely("min_frame_rate", MinFrameRateLambda(fpsRangeResult))
        logEvent.collectAttributeSafely("max_frame_rate", MaxFrameRateLambda(fpsRangeResult))

        logEvent.collectAttributeSafely("max_zoom_factor", MaxZoomLambda(characteristicsResult))
        logEvent.collectAttributeAsync("iso_values", IsoValuesLambda(characteristicsResult))
        logEvent.collectAttributeInto("auto_focus_supported", AutoFocusLambda(characteristicsResult))
        logEvent.collectAttributeInto("auto_exposure_lock_supported", AutoExposureLambda(characteristicsResult))
        logEvent.collectAttributeInto("flash_supported", FlashLambda(characteristicsResult))
        logEvent.collectAttributeInto("face_detection_supported", FaceDetectionLambda(characteristicsResult))
        logEvent.collectAttributeInto("ev_compensation_supported", EvCompensationLambda(characteristicsResult))
        logEvent.collectAttributeInto("ev_metering_supported", EvMeteringLambda(characteristicsResult))
    }
}
