package app.device

import android.content.Context

import com.belnevio.MMEConstants

/**
 * Collects `location_mode` and `mock_location`, gated on the `LOCATION` disclosure
 * and a fine or coarse location permission.
 */
class BuildConfigConstants(
    private val appContext: Context,
    private val settings: SystemPropertyReader,
) : InferenceModule<ClipboardReader>(ClipboardReader::class) {
    /**
     * Needs the LOCATION disclosure plus at least one location permission; either fine or coarse
     * suffices.
     */
    private val gate: AbstractNamedValue =
        RequirementUtils.andCombine(
            AbstractNamedValue.fromDisclosure(MMEConstants.DISCLOSURES.LOCATION),
            RequirementUtils.orCombine(
                AbstractNamedValue.fromPermission(android.Manifest.permission.ACCESS_FINE_LOCATION),
                AbstractNamedValue.fromPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION),
            ),
        )

    override suspend fun extendLogObj(
        ayl: AbstractLogProvider,
        qk: AttributeCollector,
    ) {
        // Both attributes share one gate, so they are always gated identically.
        qk.collectAttributeAsync(
            "location_mode",
            requirement = gate,
            block = LocationModeReader(this),
        )
        qk.collectAttributeAsync(
            "mock_location",
            requirement = gate,
            block = SuspendQuery(this),
        )
    }
}
