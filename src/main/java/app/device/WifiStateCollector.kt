/*
 * Reads Wi-Fi and connectivity state into named attributes on the given AttributeCollector,
 * several of them gated by a requirement from NetworkStateReporter. Capability flags are each read
 * by their own system-service lookup inside their attribute's block. The network list and the
 * current Wi-Fi info are each computed once, wrapped in a Result by runCatching, and shared by the
 * ssid, bssid, linkspeed, networkid, rssi and networks readers, so a failure while getting them is
 * captured rather than thrown from invoke. The ip attribute is read separately from the active
 * network's link properties.
 */
package app.device

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import java.net.Inet4Address
import java.net.InetAddress
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implements a suspend function type, so an instance can be passed wherever such a collector step
 * is expected.
 */
class WifiStateCollector(
  private val contextHolder: NetworkStateReporter
) : suspend (AttributeCollector) -> Unit {

  @SuppressLint("MissingPermission")
  override suspend fun invoke(collector: AttributeCollector) {
    collector.collectAttribute("is_scan_always_available") {
      PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).isScanAlwaysAvailable
    }
    collector.collectAttribute("is_5ghz_band_supported") {
      PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).is5GHzBandSupported
    }
    collector.collectAttribute("is_enhanced_power_reporting_supported") {
      PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).isEnhancedPowerReportingSupported
    }
    collector.collectAttribute("is_p2p_supported") {
      PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).isP2pSupported
    }
    collector.collectAttribute("is_preferred_network_offload_supported") {
      PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).isPreferredNetworkOffloadSupported
    }
    collector.collectAttribute("is_tdls_supported") {
      PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).isTdlsSupported
    }
    collector.collectAttribute("is_device_to_ap_rtt_supported") {
      PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).isDeviceToApRttSupported
    }

    collector.collectAttribute("is_active_network_metered",
            requirement = NetworkStateReporter.wifiInfoRequirement()) {
      PermissionChecker.systemService(contextHolder.appContext, ConnectivityManager::class).isActiveNetworkMetered
    }
    // Before Android 13 (TIRAMISU) the literal "[]" is stored, so this attribute is a JSON array
    // string on every API level.
    collector.collectAttribute("concurrency_modes_supported",
            requirement = NetworkStateReporter.concurrencyRequirement()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Json.encodeToString(contextHolder.getWifiCapabilities(PermissionChecker.systemService(contextHolder.appContext, WifiManager::class)))
      } else {
        "[]"
      }
    }
    collector.collectAttribute("wifiaware",
            requirement = NetworkStateReporter.awareRequirement()) {
      contextHolder.appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_AWARE)
    }

    // Computed before the Wi-Fi info because the fallback scan below reuses it; if this Result is
    // a failure, getOrThrow rethrows inside the next runCatching and that Result fails too.
    val networks = runCatching {
      val connectivityManager = PermissionChecker.systemService(contextHolder.appContext, ConnectivityManager::class)
      connectivityManager.allNetworks
    }
    // Wi-Fi info shared by the ssid, bssid, linkspeed, networkid and rssi readers.
    val wifiInfoContainer = runCatching {
      val connectivityManager = PermissionChecker.systemService(contextHolder.appContext, ConnectivityManager::class)
      // Below Android 12 (S) the active network is not consulted, so the lookup always falls
      // through to scanning the network list.
      val activeNetwork = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        connectivityManager.activeNetwork
      } else {
        null
      }
      var wifiInfo = activeNetwork?.let {
        contextHolder.fetchWifiInfoWithTimeout(connectivityManager, activeNetwork)
      }
      // Keeps only elements that are WifiInfo after the lookup and takes the first, so the order
      // of allNetworks decides which one wins.
      if (wifiInfo == null) {
        var alternativeInfo = networks.getOrThrow().asSequence()
          .mapNotNull(NetworkCapabilitiesLookup(connectivityManager))
          .filterIsInstance<WifiInfo>()
          .firstOrNull()
        wifiInfo = alternativeInfo
      }
      // Fall back to the WifiManager's connection info when no Wi-Fi info with a known SSID was found.
      if (wifiInfo == null || wifiInfo.ssid == WifiManager.UNKNOWN_SSID) {
        // The WifiManager result is returned as is, without checking its SSID again.
        val backupInfo = PermissionChecker.systemService(contextHolder.appContext, WifiManager::class).connectionInfo
        backupInfo
      } else {
        wifiInfo
      }
    }

    collector.collectAttribute("ssid", requirement = NetworkStateReporter.wifiInfoRequirement(), attributeCollector = { WifiSsidReader(wifiInfoContainer).readSsid() })
    collector.collectAttribute("bssid", requirement = NetworkStateReporter.wifiInfoRequirement(), attributeCollector = { BssidReader(wifiInfoContainer).execute() })
    collector.collectAttribute("linkspeed", requirement = NetworkStateReporter.wifiInfoRequirement(), attributeCollector = { WifiLinkSpeedLambda(wifiInfoContainer)() })
    collector.collectAttribute("networkid", requirement = NetworkStateReporter.wifiInfoRequirement(), attributeCollector = WifiNetworkIdReader(wifiInfoContainer))
    collector.collectAttribute("rssi", requirement = NetworkStateReporter.wifiInfoRequirement(), attributeCollector = WifiRssiProbe(wifiInfoContainer))
    // andCombine joins the two requirements, so the network list is gated by both.
    collector.collectAttribute("networks", attributeCollector = NetworkListLambda(contextHolder, networks),
      requirement = RequirementUtils.andCombine(NetworkStateReporter.networkListRequirement(), NetworkStateReporter.wifiInfoRequirement()))

    collector.collectAttribute("ip", requirement = NetworkStateReporter.wifiInfoRequirement()) {
      PermissionChecker.systemService(contextHolder.appContext, ConnectivityManager::class)
        .let { cm -> cm.getLinkProperties(cm.activeNetwork)?.linkAddresses.orEmpty().map { it.address } }
        .filter { !it.isLoopbackAddress }
        .filterIsInstance<Inet4Address>()
        .firstNotNullOfOrNull(InetAddress::getHostAddress)
        .orEmpty()
    }
  }

}
