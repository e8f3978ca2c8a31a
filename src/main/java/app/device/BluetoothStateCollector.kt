/*
 * Records six Bluetooth attributes of one adapter into an AttributeCollector, each under a fixed
 * key with its own suspending provider, in a fixed order.
 */
package app.device

import android.bluetooth.BluetoothAdapter

internal class BluetoothStateCollector(
    private val adapter: BluetoothAdapter
) {

    suspend operator fun invoke(target: AttributeCollector) {
        target.collectAttribute("name", false, attributeCollector = { BluetoothNameProvider(adapter) })
        target.collectAttribute("state", false, attributeCollector = { BluetoothStateLambda(adapter)() })
        target.collectAttribute("scan_mode", false, attributeCollector = { BluetoothScanModeJob(adapter).runScanMode() })
        target.collectAttribute("is_enabled", false, attributeCollector = { BluetoothEnabledCheck(adapter)() })
        target.collectAttribute("is_discovering", false, attributeCollector = { BluetoothDiscoverySuspendLambda(adapter)() })
        // Here the BondedDevicesLookup object itself is passed, cast to a suspend function type,
        // rather than wrapped in a lambda; the cast throws at runtime if the object lacks that
        // type.
        target.collectAttribute("paired_devices", false, attributeCollector = BondedDevicesLookup(adapter, null) as suspend () -> String?)
    }
}
