package app.device

import android.content.Context
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants

class WifiScanner(private val context: Context, evaluator: ConstraintResolver) : AbstractLogProvider(LogTables.telephonyInfoLogs, evaluator) {
    // Additionally needs the location disclosure, Wi-Fi hardware and fine location permission.
    override fun createSession(): AbstractNamedValue {
        val createSession = super.createSession()
        // Nested andCombine calls mean the requirement holds only when all four parts do.
        return RequirementUtils.andCombine(RequirementUtils.andCombine(RequirementUtils.andCombine(createSession, ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.LOCATION)), ConstraintFactory.byFeature("android.hardware.wifi")), ConstraintFactory.byPermission("android.permission.ACCESS_FINE_LOCATION"))
    }

    override suspend fun submitLog(builder: ReportBuilder) {
        val wifiManager = ContextCompat.getSystemService(context, WifiManager::class.java)
        // A missing WifiManager or disabled Wi-Fi adds no entries and raises no error.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) return
        // The scan is only requested and not awaited, so the results may come from an earlier
        // scan.
        wifiManager.startScan()
        val scanResults = wifiManager.getScanResults()
        if (scanResults == null) return
        val it = scanResults.iterator()
        while (it.hasNext()) {
            // Each scan result becomes its own collected entry.
            builder.collect(WifiInfoCollector(it.next())::invoke)
        }
    }
}
