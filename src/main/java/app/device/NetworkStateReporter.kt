package app.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.aware.WifiAwareManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import kotlin.text.replace

/**
 * Collects current wifi and network info.
 */
class NetworkStateReporter(
    val appContext: Context,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.wifiConnectionLogs, evaluator) {
    companion object {
        private val accessNetworkStatePermission = ConstraintFactory.byPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        private val accessWifiStatePermission = ConstraintFactory.byPermission(Manifest.permission.ACCESS_WIFI_STATE)
        private val apiLevel29Requirement = ConstraintFactory.minApi(Build.VERSION_CODES.Q)
        private val apiLevel31Requirement = ConstraintFactory.minApi(Build.VERSION_CODES.S)

        /** Gates the entries read from the connected network's WifiInfo. */
        fun wifiInfoRequirement(): AbstractNamedValue = accessWifiStatePermission

        /** Gates the list of networks from ConnectivityManager. */
        fun networkListRequirement(): AbstractNamedValue = accessNetworkStatePermission

        /** Gates concurrency_modes_supported. */
        fun concurrencyRequirement(): AbstractNamedValue = apiLevel31Requirement

        /** Gates the Wi-Fi Aware entry. */
        fun awareRequirement(): AbstractNamedValue = apiLevel29Requirement
    }

    /**
     * Adds the location disclosure and the wifi feature to the base session's requirements.
     */
    override fun createSession(): AbstractNamedValue =
        super.createSession()
            .andCombine(ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION))
            .andCombine(ConstraintFactory.byFeature(PackageManager.FEATURE_WIFI))

    override suspend fun submitLog(report: ReportBuilder) {
        report.collect(WifiStateCollector(this))
    }

    private fun formatIpAddress(ip: Int) = buildString {
        // IP addresses are encoded as ints in reverse byte order.
        append(ip and 0xFF).append('.')
        append((ip ushr 8) and 0xFF).append('.')
        append((ip ushr 16) and 0xFF).append('.')
        append((ip ushr 24) and 0xFF)
    }

    internal fun getWifiCapabilities(manager: WifiManager) = buildJsonArray {
        // Only capabilities that are set get added, so the array may be empty.
        if (manager.isStaConcurrencyForLocalOnlyConnectionsSupported) add("LOCALONLY")
        if (manager.isBridgedApConcurrencySupported) add("BRIDGED_AP")
        if (manager.isStaApConcurrencySupported) add("STA_AP")
        if (manager.isStaBridgedApConcurrencySupported) add("STA_BRIDGED_AP")
    }

    /**
     * Builds one object per network, and a null array gives an empty result. Keys that come from
     * link properties are left out when those properties are missing.
     */
    internal suspend fun collectNetworkArray(allNetworks: Array<Network>?): JsonArray {
        val cm = PermissionChecker.systemService(appContext, ConnectivityManager::class)
        return JsonArray(
            ArrayList<JsonElement>().also { networks ->
                allNetworks?.forEach { network ->
                    val linkProps = cm.getLinkProperties(network)
                    val netCaps = NetworkCapabilitiesLookup(cm)(network)
                    // From S onward, WifiInfo comes from a network callback. Before that, it is
                    // read from the capabilities' transport info and is null when that is not a
                    // WifiInfo.
                    val wifiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        fetchWifiInfoWithTimeout(cm, network)
                    } else {
                        (netCaps?.transportInfo as? WifiInfo)
                    }
                    networks.add(
                        buildJsonObject {
                            val proxy = linkProps?.httpProxy
                            if (proxy != null) {
                                putJsonObject("http_proxy") {
                                    ProxyInfoJson(proxy).invoke(this)
                                }
                            }
                            linkProps?.dnsServers?.let { dnsServers ->
                                putStringArray("dns_servers", dnsServers.map { it.hostAddress })
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                linkProps?.dhcpServerAddress?.hostAddress?.let { put("dhcp_server", it) }
                            }
                            // Addresses without an inet address are dropped rather than written as
                            // null.
                            linkProps?.linkAddresses?.let { linkAddresses ->
                                putStringArray(
                                    "link_addresses",
                                    linkAddresses.mapNotNull { LinkAddressToInetMapper(it).hostAddress }
                                )
                            }
                            // The platform wraps SSIDs in double quotes, and every quote is
                            // removed. Null values are written as JSON null, so these keys are
                            // always present.
                            put("ssid", wifiInfo?.ssid?.replace("\"", ""))
                            put("bssid", wifiInfo?.bssid?.replace("\"", ""))
                            put("rssi", wifiInfo?.rssi)
                            put("downstream_kbps", netCaps?.linkDownstreamBandwidthKbps)
                            put("upstream_kpbs", netCaps?.linkUpstreamBandwidthKbps)
                        }
                    )
                }
            }
        )
    }

    internal fun collectWifiAwareInfo(): JsonObject = buildJsonObject {
        // Aware needs API 26 and the hardware feature. Resource counts are added only on S and
        // later, and only when both the manager and its resources resolve.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_AWARE)) {
            put("supported", true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val awareManager = ContextCompat.getSystemService(appContext, WifiAwareManager::class.java)
                val availableResources = awareManager?.availableAwareResources
                availableResources?.apply {
                    put("availableDataPaths", availableDataPathsCount)
                    put("availablePublishSessionsCount", availablePublishSessionsCount)
                    put("availableSubscribeSessionsCount", availableSubscribeSessionsCount)
                }
            }
        } else {
            put("supported", false)
        }
    }

    /**
     * Returns null if no WifiInfo arrives within 100 ms. The timeout cancels the fetch and runs
     * its cancellation handler, so one slow network cannot stall the report.
     */
    @SuppressLint("MissingPermission")
    suspend fun fetchWifiInfoWithTimeout(cm: ConnectivityManager, n: Network): WifiInfo? =
        withTimeoutOrNull(100) {
            WifiInfoFetcher(cm, n).fetch()
        }
}
