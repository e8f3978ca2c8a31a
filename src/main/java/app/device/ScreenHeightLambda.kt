package app.device

/** Display height in pixels of the first display, the counterpart of [ScreenWidthLambda]. */
internal class ScreenHeightLambda(
    private val resolver: DatumResolver,
) {
    /** 0 when the datum, its first element or its metrics are missing. */
    suspend operator fun invoke(): Number =
        resolver.requireDatum(DataKeys.displayInfoKey)?.firstOrNull()?.metrics?.heightPixels ?: 0
}
