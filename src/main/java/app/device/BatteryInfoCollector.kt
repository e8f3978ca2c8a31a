/*
 * Reads the sticky battery-changed broadcast once and reports nine battery attributes to an
 * AttributeCollector, each under a fixed key. The broadcast extras are wrapped in a Result and
 * shared by every reader, so a failure while fetching them is passed to each reader instead of
 * being thrown from invoke.
 */
package app.device

import android.content.Intent
import android.content.IntentFilter


internal class BatteryInfoCollector(
    private val task: ContextTask
) : suspend (AttributeCollector) -> Unit {

    override suspend operator fun invoke(collector: AttributeCollector) {
        // Passing a null receiver returns the last sticky intent without registering anything; a
        // thrown exception becomes a failed Result, and a missing intent becomes a successful
        // null.
        val batteryIntent = runCatching {
            // Use registerReceiver with a null receiver to get the sticky broadcast
            task.appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.extras
        }

        // Keys are submitted in this fixed order, one call per attribute.
        collector.collectAttribute("health", attributeCollector = { BatteryHealthFetcher(batteryIntent).dispatchHealth() })
        collector.collectAttribute("level", attributeCollector = BatteryLevelLambda(batteryIntent))
        collector.collectAttribute("plugged", attributeCollector = { BatteryPlugState(batteryIntent).plugState() })
        collector.collectAttribute("present", attributeCollector = BundlePresenceCheck(batteryIntent, null) as suspend () -> String)
        collector.collectAttribute("scale", attributeCollector = { ScaleBundleLambda(batteryIntent).invoke() })
        collector.collectAttribute("status", attributeCollector = { BatteryStatusFetcher(batteryIntent).dispatchStatus() })
        collector.collectAttribute("technology", attributeCollector = { TechnologyLookup(batteryIntent)() })
        collector.collectAttribute("temperature", attributeCollector = BundleTemperatureLambda(batteryIntent))
        collector.collectAttribute("voltage", attributeCollector = { VoltageReader(batteryIntent)() })
    }
}
