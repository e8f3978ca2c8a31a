/*
 * Reports the Bluetooth adapter's current scan mode as a text label, or returns null when no
 * adapter was supplied.
 */
package app.device

import android.bluetooth.BluetoothAdapter

internal class BluetoothScanModeJob(private val adapter: BluetoothAdapter?) {
    suspend fun runScanMode(): String? {
        val adapterInstance = adapter ?: return null

        // Any scan mode other than the three listed constants maps to "OTHER", so callers only
        // ever see one of four labels.
        return when (adapterInstance.scanMode) {
            BluetoothAdapter.SCAN_MODE_NONE -> "NONE"
            BluetoothAdapter.SCAN_MODE_CONNECTABLE -> "CONNECTABLE"
            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE -> "CONNECTABLE_DISCOVERABLE"
            else -> "OTHER"
        }
    }
}
