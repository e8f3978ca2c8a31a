/*
 * Returns the display width in pixels from the first DisplayInfo datum, or 0 when the datum or its
 * metrics are absent.
 */
package app.device

internal class ScreenWidthLambda(
    private val resolver: DatumResolver,
) {
    suspend operator fun invoke(): Number {
        var result = 0
        resolver.requireDatum(DataKeys.displayInfoKey)?.firstOrNull()?.let { value ->
            value as DisplayInfo
        }?.let { displayInfo ->
            displayInfo.metrics
        }?.let { metrics ->
            result = metrics.widthPixels
        }
        return result
    }
}
