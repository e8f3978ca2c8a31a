package app.device

import android.Manifest
import com.belnevio.MMEConstants

class CellLocationCollector(
    private val dataManager: DataResolver,
) : LogExtender<TelephonyChecker>(TelephonyChecker::class) {

    private val disclosureGate = AbstractNamedValue.forDisclosure(MMEConstants.DISCLOSURES.LOCATION)
    private val permissionGate = RequirementUtils.orCombine(
        AbstractNamedValue.forPermission(Manifest.permission.ACCESS_FINE_LOCATION),
        AbstractNamedValue.forPermission(Manifest.permission.ACCESS_COARSE_LOCATION),
    )
    /**
     * Every cell attribute needs the location disclosure plus either fine or coarse location
     * permission.
     */
    private val locationGate = RequirementUtils.andCombine(disclosureGate, permissionGate)

    override suspend fun extendLogObj(provider: AbstractLogProvider, attributes: AttributeCollector) {
        // The transforms below index results by this list's order: 0 lat/long, 1 area code, 2
        // tower id.
        val deferreds = dataManager.resolveAll(
            listOf(
                DataKeys.getCellTowerLatLongKey(),
                DataKeys.getLocalAreaCodeKey(),
                DataKeys.getCellTowerIdKey(),
            ),
        )

        attributes.collectAttribute(
            "cell_tower_latitude",
            requirements = locationGate,
            transform = { (deferreds[0]).toString().split(",").firstOrNull()?.trim() },
        )
        // A value without a comma gives an empty longitude instead of failing; "55.6,12.5" gives
        // "12.5".
        attributes.collectAttribute(
            "cell_tower_longitude",
            requirements = locationGate,
            transform = { (deferreds[0]).toString().split(",").getOrElse(1) { "" } },
        )
        attributes.collectAttribute(
            "cell_tower_id",
            requirements = locationGate,
            transform = { (deferreds[2]).toString() },
        )
        attributes.collectAttribute(
            "local_area_code",
            requirements = locationGate,
            transform = { (deferreds[1]).toString() },
        )
    }
}
