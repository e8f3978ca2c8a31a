package app.device

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range

/**
 * Reduces a camera's stream configuration to the ranges [CameraIdProbe] logs.
 */
internal object CameraCapabilityMapper {
    /** Width and height of the largest JPEG output size; null when the camera lists none. */
    fun sizeRangeOf(map: StreamConfigurationMap): Pair<Int, Int>? =
        map.getOutputSizes(ImageFormat.JPEG)
            ?.maxByOrNull { it.width.toLong() * it.height }
            ?.let { it.width to it.height }

    /**
     * Lowest and highest frame rate over the auto-exposure target ranges and the high-speed
     * video ranges; null when there are none.
     */
    fun fpsRangeOf(characteristics: CameraCharacteristics, map: StreamConfigurationMap): Pair<Int, Int>? {
        val ranges: List<Range<Int>> =
            characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)?.toList().orEmpty() +
                map.highSpeedVideoFpsRanges.toList()
        if (ranges.isEmpty()) return null
        return ranges.minOf { range -> range.lower } to ranges.maxOf { range -> range.upper }
    }
}
