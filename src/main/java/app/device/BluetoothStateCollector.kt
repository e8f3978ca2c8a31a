package app.device

import android.bluetooth.BluetoothAdapter

internal class BluetoothStateCollector(
    private val adapter: BluetoothAdapter
) {

    /**
     * All six attributes read the same adapter and pass identical false/null arguments, differing
     * only in key and provider type.
     */
    suspend operator fun invoke(target: AttributeCollector) {
        target.collectAttributeAsync("name", false, null, null, null, BluetoothNameProvider(adapter))
        target.collectAttributeAsync("state", false, null, null, null, BluetoothStateLambda(adapter))
        target.collectAttributeAsync("scan_mode", false, null, null, null, BluetoothScanModeJob(adapter))
        target.collectAttributeAsync("is_enabled", false, null, null, null, BluetoothEnabledCheck(adapter))
        target.collectAttributeAsync("is_discovering", false, null, null, null, BluetoothDiscoverySuspendLambda(adapter))
        target.collectAttributeAsync("paired_devices", false, null, null, null, BondedDevicesLookup(adapter))
    }
}
