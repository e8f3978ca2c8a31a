package app.device

/** Display height in pixels of the first display, the counterpart of [ScreenWidthLambda]. */
internal class ScreenHeightLambda(
    private val resolver: DatumResolver,
) {
    suspend operator fun invoke(): Number {
        // Stays 0 when the datum, its first element or its metrics are missing.
        var result = 0
        resolver.requireDatum(DataKeys.displayInfoKey)?.firstOrNull()?.let { value ->
            value as DisplayInfo
        }?.let { displayInfo ->
            displayInfo.metrics
        }?.let { metrics ->
            result = metrics.heightPixels
        }
        return result
    }
}
