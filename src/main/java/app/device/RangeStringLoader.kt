package app.device

/**
 * Formats the range read from the result as "lower,upper", or returns null when there is none.
 */
internal class RangeStringLoader(private val input: Result<Any?>) : suspend () -> String? {
    override suspend fun invoke(): String? {
        // A failed input result is rethrown here rather than turned into null.
        val range = (input.getOrThrow() as android.hardware.camera2.CameraCharacteristics)
            .get(android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
            ?: return null

        val lower = range.lower
        val upper = range.upper
        // For example, bounds 100 and 3200 give "100,3200".
        return "$lower,$upper"
    }
}
