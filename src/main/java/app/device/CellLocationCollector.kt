/*
 * Adds cell-tower latitude, longitude, tower ID and local area code to a log's attributes. It
 * resolves the three needed data keys in one resolveAll call. It then registers four attributes
 * whose collector lambdas look up their datum in those shared results by key, all tied to the same
 * location requirement.
 */
package app.device

import android.Manifest
import com.belnevio.MMEConstants

class CellLocationCollector(
    private val dataManager: DataResolver,
) : LogExtender<TelephonyChecker>(TelephonyChecker::class) {

    private val disclosureGate = ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION)
    private val permissionGate = RequirementUtils.orCombine(
        ConstraintFactory.byPermission(Manifest.permission.ACCESS_FINE_LOCATION),
        ConstraintFactory.byPermission(Manifest.permission.ACCESS_COARSE_LOCATION),
    )
    /**
     * Both halves must hold: the location disclosure, plus at least one of the fine or coarse
     * location permissions, so holding only coarse location satisfies the permission half.
     */
    private val locationGate = RequirementUtils.andCombine(disclosureGate, permissionGate)

    override suspend fun extendLogObj(provider: AbstractLogProvider, attributes: AttributeCollector) {
        // Each attribute below reads its datum from these results by key.
        val deferreds = dataManager.resolveAll(
            listOf(
                DataKeys.cellTowerLatLongKey,
                DataKeys.localAreaCodeKey,
                DataKeys.cellTowerIdKey,
            ),
        )

        attributes.collectAttribute(
            "cell_tower_latitude",
            requirement = locationGate,
            attributeCollector = { deferreds.findDatum(DataKeys.cellTowerLatLongKey)?.first },
        )
        // The lat/long datum is a pair; its second value is the longitude.
        attributes.collectAttribute(
            "cell_tower_longitude",
            requirement = locationGate,
            attributeCollector = { deferreds.findDatum(DataKeys.cellTowerLatLongKey)?.second },
        )
        // The ID and area code become strings, but the safe call leaves a missing datum as null
        // rather than the text "null".
        attributes.collectAttribute(
            "cell_tower_id",
            requirement = locationGate,
            attributeCollector = { deferreds.findDatum(DataKeys.cellTowerIdKey)?.toString() },
        )
        attributes.collectAttribute(
            "local_area_code",
            requirement = locationGate,
            attributeCollector = { deferreds.findDatum(DataKeys.localAreaCodeKey)?.toString() },
        )
    }
}
