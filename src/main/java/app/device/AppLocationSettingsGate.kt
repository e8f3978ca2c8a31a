/*
 * Adds the `location_mode` and `mock_location` attributes to a log object, passing one shared gate
 * as the requirement for both. The gate is built once per instance. It combines the LOCATION
 * disclosure with the location permissions.
 */
package app.device

import android.content.Context

import com.belnevio.MMEConstants

/**
 * Collects `location_mode` and `mock_location`, gated on the `LOCATION` disclosure
 * and a fine or coarse location permission.
 */
class AppLocationSettingsGate(
    val appContext: Context,
    internal val settings: SystemPropertyReader,
) : LogExtender<SystemPropertyReader>(SystemPropertyReader::class) {
    /**
     * The nesting gives disclosure AND (fine OR coarse), so coarse permission alone satisfies the
     * permission half.
     */
    private val gate: AbstractNamedValue =
        RequirementUtils.andCombine(
            ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION),
            RequirementUtils.orCombine(
                ConstraintFactory.byPermission(android.Manifest.permission.ACCESS_FINE_LOCATION),
                ConstraintFactory.byPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION),
            ),
        )

    override suspend fun extendLogObj(
        ayl: AbstractLogProvider,
        qk: AttributeCollector,
    ) {
        // Both attributes reuse the same gate instance instead of building a requirement per
        // attribute.
        qk.collectAttribute(
            "location_mode",
            requirement = gate,
            attributeCollector = { LocationModeReader(this).read() },
        )
        qk.collectAttribute(
            "mock_location",
            requirement = gate,
            attributeCollector = SuspendQuery(this),
        )
    }
}
