package app.device

/**
 * Returns the heightPixels value of the DisplayInfo's metrics, in pixels.
 */
internal class ScreenHeightReader(private val metrics: DisplayInfo) {

    suspend fun execute(): Int {
        return metrics.metrics.heightPixels
    }
}
