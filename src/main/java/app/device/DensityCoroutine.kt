/*
 * Returns the xdpi value from the display info's metrics as a suspend call.
 */
package app.device

class DensityCoroutine(private val metrics: DisplayInfo) {
    suspend operator fun invoke(): Float {
        return metrics.metrics.xdpi
    }
}
