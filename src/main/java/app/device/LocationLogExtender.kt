package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.belnevio.MMEConstants
import kotlinx.coroutines.coroutineScope

class LocationLogExtender(internal val appContext: Context) : 
    LogExtender<DeviceAccessCollector>(DeviceAccessCollector::class) {
    
    /**
     * Single condition that checks all requirements for extending GPS underlying data
     */
    internal val locationGate: AbstractNamedValue = RequirementUtils.andCombine(
        RequirementUtils.andCombine(
            RequirementUtils.andCombine(
                // Disclosure must be accepted
                ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION),
                // Device must have location feature
                ConstraintFactory.byFeature(PackageManager.FEATURE_LOCATION)
            ),
            // LocationManager system service must exist
            ConstraintFactory.byService(LocationManager::class)
        ),
        // Location permissions must be granted (OR logic inside)
        RequirementUtils.orCombine(
            ConstraintFactory.byPermission(Manifest.permission.ACCESS_FINE_LOCATION),
            ConstraintFactory.byPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    )

    /**
     * coroutineScope returns only after LocationSyncJob and every coroutine it starts have
     * finished. A failure in any child cancels the others and is rethrown here.
     */
    override suspend fun extendLogObj(logProvider: AbstractLogProvider, collector: AttributeCollector) {
        // Collect the location attributes within a child coroutine scope
        coroutineScope { with(LocationSyncJob(collector, this@LocationLogExtender)) { syncLocation() } }
    }
}
