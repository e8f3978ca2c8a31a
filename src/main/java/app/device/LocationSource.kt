/*
 * Turns the device's last known locations into GPS location log entries, one per enabled provider
 * that has a cached fix. submitLog walks the lazy locations() sequence and records latitude,
 * longitude, provider, accuracy, altitude and speed as strings. createSession adds its constraints
 * on top of the base session from AbstractLogProvider.
 */
package app.device

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.belnevio.MMEConstants
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Location log provider, gated on the location disclosure, the location hardware feature,
 * the [LocationManager] service and the fine or coarse location permission.
 */
class LocationSource(
    private val appContext: Context,
    evaluator: ConstraintResolver
) : AbstractLogProvider(
    LogTables.gpsLocationLogs,
    evaluator
) {

    // Last known locations of the enabled providers.
    private fun locations(): Sequence<Location> {
        val manager = PermissionChecker.systemService(appContext, LocationManager::class)
        return sequence {
            // getProviders(true) already returns only enabled providers. The extra filters drop
            // any provider that is disabled or gone by the time the lazy sequence reaches it.
            yieldAll(manager.getProviders(true))
        }.filter {
            manager.isProviderEnabled(it)
        }.filter {
            manager.getProvider(it) != null
        }.mapNotNull {
            // Providers with no cached location return null and are skipped, so they produce no
            // entry.
            manager.getLastKnownLocation(it)
        }
    }

    override suspend fun submitLog(report: ReportBuilder) {
        // The loop runs in a child coroutine, and coroutineScope makes submitLog return only after
        // that child finishes.
        coroutineScope {
            launch {
                // One report object per last known location.
                for (location in locations()) {
                    // Example: two providers with cached fixes give two collect calls, each with
                    // six attributes.
                    report.collect { attributes ->
                        attributes.collectAttribute("latitude") { location.latitude.toString() }
                        attributes.collectAttribute("longitude") { location.longitude.toString() }
                        attributes.collectAttribute("provider") { location.provider }
                        attributes.collectAttribute("accuracy") { location.accuracy.toString() }
                        attributes.collectAttribute("altitude") { location.altitude.toString() }
                        attributes.collectAttribute("speed") { location.speed.toString() }
                    }
                }
            }
        }
    }

    /**
     * Fine or coarse permission alone is enough. That pair is then and-combined with the
     * disclosure, feature and service constraints.
     */
    override fun createSession(): AbstractNamedValue = super.createSession()
        .andCombine(ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION))
        .andCombine(ConstraintFactory.byFeature("android.hardware.location"))
        .andCombine(ConstraintFactory.byService(LocationManager::class))
        .andCombine(ConstraintFactory.byPermission("android.permission.ACCESS_FINE_LOCATION")
            .orCombine(ConstraintFactory.byPermission("android.permission.ACCESS_COARSE_LOCATION")))
}
