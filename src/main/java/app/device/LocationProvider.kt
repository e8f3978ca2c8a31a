/*
 * Supplies location data to reports, and only under a session that requires a location disclosure,
 * the location feature, the LocationManager service and a location permission. submitLog passes
 * the builder's collect callback to a LocationFieldsCollector bound to the current coroutine scope
 * and this provider. A fix comes from two steps: selectProvider picks a provider name, then
 * fetchLocationWithTimeout waits up to TIMEOUT_MS for a single fix.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.os.SystemClock

import androidx.core.content.ContextCompat
import androidx.core.location.LocationCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal

import app.device.RequirementUtils.andCombine
import app.device.RequirementUtils.orCombine

import com.belnevio.MMEConstants

import java.util.Date

import kotlin.coroutines.resume

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Registered against LogTables.screenLogs, with the evaluator forwarded to AbstractLogProvider;
 * appContext supplies the main executor for the API 31+ request.
 */
public class LocationProvider(val appContext: Context, evaluator: ConstraintResolver) :
    AbstractLogProvider(LogTables.screenLogs, evaluator) {

    override suspend fun submitLog(builder: ReportBuilder) {
        // coroutineScope makes submitLog wait for any child coroutines the collector starts, and
        // rethrows their failures here.
        coroutineScope {
            // One poll (provider, then network as fallback) is shared by every reported field.
            builder.collect { LocationFieldsCollector(this, this@LocationProvider).collect(it) }
        }
    }

    /** Uses `getCurrentLocation` on API 31+ and a single location update below that. */
    internal suspend fun LocationProvider.fetchLocationWithTimeout(
        locationManager: LocationManager,
        providerName: String
    ): Location? {
        // VERSION_CODES.S is API 31. On both paths a missing fix within TIMEOUT_MS surfaces as
        // TimeoutCancellationException from withTimeout, not as a null return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return requestCurrentLocation(locationManager, providerName)
        }
        return awaitLocation(locationManager, providerName)
    }

    /**
     * Chooses the provider to poll: the OS's best enabled provider for fine accuracy, or GPS when
     * there is none. When that choice is GPS and no cached GPS fix from the last 5 minutes exists,
     * the fused provider is used instead if it exists and is enabled.
     */
    @Suppress("DEPRECATION")
    internal fun selectProvider(locationManager: LocationManager): String {
        val criteria = Criteria().apply { accuracy = Criteria.ACCURACY_FINE }
        // Passing true limits the answer to enabled providers; null means no enabled provider
        // matched fine accuracy.
        val bestProvider = locationManager.getBestProvider(criteria, true)
        Logger.debug("OS reports best provider for ACCURACY_FINE is \"$bestProvider\"")
        // With no match, GPS is assumed, so it also goes through the cached-fix check below.
        val choice = bestProvider ?: LocationManager.GPS_PROVIDER

        if (choice == LocationManager.GPS_PROVIDER) {
            Logger.debug(
                "OS suggests use of provider \"${LocationManager.GPS_PROVIDER}\" but on API 29 " +
                        "this is unlikely to be" +
                        "available. Checking for the presence of cached results (to indicate activity)."
            )
            // A recent cached GPS fix is taken as a sign that the GPS engine is already running.
            val lastGps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (lastGps != null) {
                // Age of the cached fix, measured on the elapsed-realtime clock
                val elapsedCacheTime =
                    SystemClock.elapsedRealtime() - LocationCompat.getElapsedRealtimeMillis(lastGps)
                Logger.debug(
                    "GPS location last available " +
                            "${Date(lastGps.time)} " +
                            "(${elapsedCacheTime}ms ago)"
                )
                // 300_000 ms is 5 minutes. A fix 120_000 ms old keeps GPS, and a fix 400_000 ms
                // old falls through to the fused check; exactly 300_000 ms still counts as fresh
                // because the test is strict.
                if (elapsedCacheTime > 300_000L) {
                    Logger.debug(
                        "GPS data is over 5 minutes old so the GPS system is " +
                                "likely idle and would need to warm up. A listener registered now would " +
                                "almost certainly time out before our cap of $TIMEOUT_MS. Alternative providers " +
                                "will be considered."
                    )
                } else {
                    Logger.debug(
                        "GPS is only ${elapsedCacheTime}ms old so the system " +
                                "appears active and a timely new fix is presumed possible."
                    )
                    return choice
                }
            }
            // Reached when the cached GPS fix is missing or stale; fused is chosen only if it is
            // listed in allProviders and also enabled.
            if (FUSED_PROVIDER in locationManager.allProviders &&
                locationManager.isProviderEnabled(FUSED_PROVIDER)
            ) {
                Logger.info(
                    "GPS location evidence not available, using \"" +
                            "$FUSED_PROVIDER\" provider instead"
                )
                return FUSED_PROVIDER
            }
            Logger.info(
                "GPS location evidence not available, " +
                        "but neither is the \"$FUSED_PROVIDER\" provider. GPS polling will be " +
                        "attempted anyway but may time out."
            )
        }

        // A best provider other than GPS is returned unchanged, as is GPS when neither a fresh
        // cache nor fused is available.
        return choice
    }

    @Suppress("DEPRECATION")
    private suspend fun awaitLocation(
        locationManager: LocationManager,
        providerName: String
    ): Location? {
        // On timeout, withTimeout cancels the suspended continuation, which runs the cancellation
        // handler below.
        return withTimeout(TIMEOUT_MS) {
            suspendCancellableCoroutine<Location?> { continuation ->
                val locationListener = LocationListener { location -> continuation.resume(location) }
                // The handler is registered before the request is made, so a timeout or a caller's
                // cancellation removes the listener from the LocationManager.
                continuation.invokeOnCancellation { locationManager.removeUpdates(locationListener) }
                // Callbacks run on the main looper, so a busy main thread can delay the fix past
                // the timeout.
                locationManager.requestSingleUpdate(
                    providerName,
                    locationListener,
                    Looper.getMainLooper()
                )
            }
        }
    }

    /** Requests a fresh fix through `getCurrentLocation` from `LocationManagerCompat`. */
    @Suppress("DEPRECATION")
    private suspend fun requestCurrentLocation(
        locationManager: LocationManager,
        providerName: String
    ): Location? {
        return withTimeout(TIMEOUT_MS) {
            suspendCancellableCoroutine<Location?> { continuation ->
                val cancellationSignal = CancellationSignal()
                // Cancelling the signal aborts the pending platform request when withTimeout or
                // the caller cancels.
                continuation.invokeOnCancellation { cancellationSignal.cancel() }
                // The result arrives on appContext's main executor; the location passed in may be
                // null, and it is resumed as is.
                LocationManagerCompat.getCurrentLocation(
                    locationManager,
                    providerName,
                    cancellationSignal,
                    ContextCompat.getMainExecutor(appContext)
                ) { location -> continuation.resume(location) }
            }
        }
    }

    /**
     * Nests andCombine over the parent session, the location disclosure, FEATURE_LOCATION and the
     * LocationManager service, then joins an orCombine of the fine and coarse permissions, so
     * either permission is enough.
     */
    override fun createSession(): AbstractNamedValue = andCombine(
        andCombine(
            andCombine(
                andCombine(
                    super.createSession(),
                    ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION)
                ),
                ConstraintFactory.byFeature(PackageManager.FEATURE_LOCATION)
            ),
            ConstraintFactory.byService(LocationManager::class)
        ),
        orCombine(
            ConstraintFactory.byPermission(Manifest.permission.ACCESS_FINE_LOCATION),
            ConstraintFactory.byPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    )

    /**
     * TIMEOUT_MS bounds both fetch paths and appears in the selectProvider log text;
     * FUSED_PROVIDER names the fallback used when GPS looks idle.
     */
    private companion object {
        @Deprecated("Not yet mainstream as of API 28 (AGDE default api level)")
        private const val FUSED_PROVIDER = "fused"

        @Deprecated("Not used")
        private const val NETWORK_PROVIDER = LocationManager.NETWORK_PROVIDER

        @Deprecated("It should be obvious")
        private const val TIMEOUT_MS = 5_000L
    }
}
