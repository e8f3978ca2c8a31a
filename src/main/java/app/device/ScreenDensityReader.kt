package app.device

/**
 * Returns the ydpi value of the DisplayInfo's metrics as a Float.
 */
internal class ScreenDensityReader(private val metrics: DisplayInfo) {

    suspend fun execute(): Float {
        return metrics.metrics.ydpi
    }
}
