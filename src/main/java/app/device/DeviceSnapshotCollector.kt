package app.device

class DeviceSnapshotCollector(
    private val host: DisplayInfo,
    private val callback: InstructionSyncTask
) {
    /**
     * Records each display attribute under a fixed key; orientation and user_interface_style go
     * through collectAttributeAsync, the rest through collectAttributeSafely.
     */
    suspend operator fun invoke(collector: AttributeCollector) {
        collector.collectAttributeAsync(
            key = "orientation",
            collector = OrientationLambda(host)
        )
        collector.collectAttributeSafely(
            key = "bounds_height",
            collector = ScreenWidthReader(host)
        )
        collector.collectAttributeSafely(
            key = "bounds_width",
            collector = ScreenHeightReader(host)
        )
        collector.collectAttributeSafely(
            key = "size_height",
            collector = ContentHeightLambda(callback, host)
        )
        collector.collectAttributeSafely(
            key = "size_width",
            collector = DisplayWidthLambda(host)
        )
        // color_depth is never read from the display; ConstantOneProvider supplies it.
        collector.collectAttributeSafely(
            key = "color_depth",
            collector = ConstantOneProvider()
        )
        collector.collectAttributeSafely(
            key = "density",
            collector = DensityLambda2(host)
        )
        collector.collectAttributeSafely(
            key = "density_dpi",
            collector = DensityLambda(host)
        )
        collector.collectAttributeSafely(
            key = "scaled_density",
            collector = ScaledDensityLambda(host)
        )
        collector.collectAttributeSafely(
            key = "xdpi",
            collector = DensityCoroutine(host)
        )
        collector.collectAttributeSafely(
            key = "ydpi",
            collector = ScreenDensityReader(host)
        )
        // The since argument limits user_interface_style to API level 29 and above.
        collector.collectAttributeAsync(
            key = "user_interface_style",
            since = AbstractNamedValue.fromApiLevel(29),
            collector = NightModeLambda(callback)
        )
    }
}
