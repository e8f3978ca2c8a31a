/*
 * Answers three cell-network data keys from the device's cell info, gated by a combined
 * requirement. provide first resolves that requirement and returns a constraint result when it
 * fails. Otherwise it reads TelephonyManager.allCellInfo into a list of cell identities through a
 * lazy value. That lazy value is kept in the CacheEvalStore found in the coroutine context, so
 * calls sharing that context reuse one list. Each key then takes the first identity that yields an
 * available value.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellIdentity
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants
import java.io.Serializable
import kotlin.coroutines.coroutineContext

/**
 * [DataProvider] that provides cell tower IDs, area codes and CDMA coordinates.
 * The cell identity lookup is cached in the coroutine context's cache.
 */
class CellInfoProvider(
    private val appContext: Context,
    private val evaluator: ConstraintResolver
) : DataProvider {
    private val requirements = listOf(
        DataKeys.localAreaCodeKey,
        DataKeys.cellTowerLatLongKey,
        DataKeys.cellTowerIdKey
    )

    /**
     * All of these must hold: the location disclosure, fine or coarse location permission, the
     * telephony feature, a TelephonyManager service and API level 30 or higher.
     */
    private val condition = RequirementUtils.andCombine(
        RequirementUtils.andCombine(
            RequirementUtils.andCombine(
                RequirementUtils.andCombine(
                    ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION),
                    RequirementUtils.orCombine(
                        ConstraintFactory.byPermission(Manifest.permission.ACCESS_FINE_LOCATION),
                        ConstraintFactory.byPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    )
                ),
                ConstraintFactory.byFeature(PackageManager.FEATURE_TELEPHONY)
            ),
            ConstraintFactory.byService(TelephonyManager::class)
        ),
        ConstraintFactory.minApi(30)
    )

    override val providers: List<DataIdentifier<*>>
        get() = requirements

    override suspend fun provide(identifier: DataIdentifier<*>): Any? {
        val e = evaluator.resolve(condition)
        // A non-null result names an unmet requirement, and its constraint is returned in place of
        // any cell data.
        if (e != null) {
            return ResultFactory.ofConstraint(e.constraint)
        }

        val telephonyManager =
            ContextCompat.getSystemService(appContext, TelephonyManager::class.java)
        // The API check is repeated here because CellInfo.cellIdentity exists only from API 30
        // (R).
        if (telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val coroutineCache = coroutineContext[CacheEvalStore.Key]
            val cellIdentitiesKey = CellIdentityProvider
            // Without a cache in the context the lazy list is not stored, so each call queries
            // cell info again; with one, the first call stores it and later calls restore it.
            val cellIdentities = coroutineCache?.restoreValue(cellIdentitiesKey) as SafeLazy<List<CellIdentity>>?
                ?: LazyFactory.lazy {
                    // A null allCellInfo becomes an empty list, which makes every key return null.
                    telephonyManager.allCellInfo.orEmpty().map { it.cellIdentity }
                }.also { lazyVal ->
                    coroutineCache?.storeValue<SafeLazy<List<CellIdentity>>>(cellIdentitiesKey, lazyVal)
                }
            when (identifier) {
                DataKeys.cellTowerIdKey -> {
                    // No value when no identity yields an available one, an empty list
                    // included. Only GSM and CDMA identities count.
                    return cellIdentities.value?.firstNotNullOfOrNull { cellIdentity ->
                        when (cellIdentity) {
                            is CellIdentityGsm -> cellIdentity.cid.takeIf { id ->
                                id != CellInfo.UNAVAILABLE
                            }

                            is CellIdentityCdma -> cellIdentity.basestationId.takeIf { id ->
                                id != CellInfo.UNAVAILABLE
                            }

                            else -> null
                        }
                    }
                }

                DataKeys.localAreaCodeKey -> {
                    // GSM gives lac and CDMA gives systemId. For example, identities [LTE, GSM
                    // with lac unavailable, CDMA with systemId 12] skip the first two and return
                    // 12.
                    return cellIdentities.value?.firstNotNullOfOrNull { cellIdentity ->
                        when (cellIdentity) {
                            is CellIdentityGsm -> cellIdentity.lac.takeIf { id ->
                                id != CellInfo.UNAVAILABLE
                            }

                            is CellIdentityCdma -> cellIdentity.systemId.takeIf { id ->
                                id != CellInfo.UNAVAILABLE
                            }

                            else -> null
                        }
                    }
                }

                DataKeys.cellTowerLatLongKey -> {
                    // Only CDMA identities carry coordinates, and a pair is returned only when
                    // both latitude and longitude are available.
                    return cellIdentities.value?.firstNotNullOfOrNull { cellIdentity ->
                        when (cellIdentity) {
                            is CellIdentityCdma -> {
                                Pair(
                                    cellIdentity.latitude,
                                    cellIdentity.longitude
                                ).takeIf { (latitude, longitude) ->
                                    latitude != CellInfo.UNAVAILABLE && longitude != CellInfo.UNAVAILABLE
                                }
                            }

                            else -> null
                        }
                    }
                }

                else -> {
                    // Any key outside requirements gets no value.
                    return null
                }
            }
        }
        // Reached when the TelephonyManager is missing or the API level is below R.
        return null
    }
}
