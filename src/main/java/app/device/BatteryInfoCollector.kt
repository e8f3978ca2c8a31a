package app.device

import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

internal class BatteryInfoCollector(
    private val task: ContextTask
) : suspend (AttributeCollector) -> Unit {

    override suspend operator fun invoke(collector: AttributeCollector) {
        // runCatching keeps a failed registration from throwing here. Every fetcher gets the same
        // Result, so a failure or null extras reaches each attribute instead of stopping
        // collection.
        val batteryIntent = runCatching {
            // Use registerReceiver with a null receiver to get the sticky broadcast
            ContextCompat.registerReceiver(task.appContext, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)?.extras
        }

        // All nine attributes are read from this one extras snapshot, each under its own key.
        collector.collectAttributeAsync("health", block = BatteryHealthFetcher(batteryIntent))
        collector.collectAttributeAsync("level", block = BatteryLevelLambda(batteryIntent))
        collector.collectAttributeAsync("plugged", block = BatteryPlugState(batteryIntent))
        collector.collectAttributeAsync("present", block = BundlePresenceCheck(batteryIntent))
        collector.collectAttributeAsync("scale", block = ScaleBundleLambda(batteryIntent))
        collector.collectAttributeAsync("status", block = BatteryStatusFetcher(batteryIntent))
        collector.collectAttributeAsync("technology", block = TechnologyLookup(batteryIntent))
        collector.collectAttributeAsync("temperature", block = BundleTemperatureLambda(batteryIntent))
        collector.collectAttributeAsync("voltage", block = VoltageReader(batteryIntent))
    }
}
