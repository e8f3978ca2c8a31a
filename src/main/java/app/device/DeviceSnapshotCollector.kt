/*
 * Registers a fixed set of display attributes with an AttributeCollector, each under a string key
 * and paired with a suspend producer rather than a value computed up front. Most producers read
 * from the DisplayInfo host, while size_height and user_interface_style also use the
 * InstructionSyncTask callback.
 */
package app.device

class DeviceSnapshotCollector(
    private val host: DisplayInfo,
    private val callback: InstructionSyncTask
) {
    /**
     * Records each display attribute under a fixed key through collectAttribute.
     */
    suspend operator fun invoke(collector: AttributeCollector) {
        // The cast to suspend () -> String throws ClassCastException here if OrientationLambda
        // does not implement that function type.
        collector.collectAttribute(
            name = "orientation",
            attributeCollector = OrientationLambda(host, null) as suspend () -> String
        )
        collector.collectAttribute(
            name = "bounds_height",
            attributeCollector = { ScreenHeightReader(host).execute() }
        )
        collector.collectAttribute(
            name = "bounds_width",
            attributeCollector = { ScreenWidthReader(host)() }
        )
        // ContentHeightLambda is built once at registration, whereas the brace lambdas above build
        // a new reader each time they run.
        collector.collectAttribute(
            name = "size_height",
            attributeCollector = ContentHeightLambda(callback, host)
        )
        collector.collectAttribute(
            name = "size_width",
            attributeCollector = DisplayWidthLambda(host)
        )
        // color_depth is never read from the display; constantOne supplies it.
        collector.collectAttribute(
            name = "color_depth",
            attributeCollector = ::constantOne
        )
        collector.collectAttribute(
            name = "density",
            attributeCollector = DensityLambda2(host)
        )
        collector.collectAttribute(
            name = "density_dpi",
            attributeCollector = DensityLambda(host)
        )
        collector.collectAttribute(
            name = "scaled_density",
            attributeCollector = ScaledDensityLambda(host)
        )
        collector.collectAttribute(
            name = "xdpi",
            attributeCollector = { DensityCoroutine(host)() }
        )
        collector.collectAttribute(
            name = "ydpi",
            attributeCollector = { ScreenDensityReader(host).execute() }
        )
        // Only this attribute passes a requirement, taken from ConstraintFactory.minApi(29).
        collector.collectAttribute(
            name = "user_interface_style",
            requirement = ConstraintFactory.minApi(29),
            attributeCollector = NightModeLambda(callback)
        )
    }
}
