/*
 * Reports a Bluetooth adapter's current state as a text label.
 */
package app.device

import android.bluetooth.BluetoothAdapter

class BluetoothStateLambda(private val adapter: BluetoothAdapter?) {
    suspend operator fun invoke() =
        adapter?.let {
            when(adapter.state) {
                BluetoothAdapter.STATE_OFF -> "OFF"
                BluetoothAdapter.STATE_ON -> "ON"
                BluetoothAdapter.STATE_TURNING_OFF -> "TURNING OFF"
                BluetoothAdapter.STATE_TURNING_ON -> "TURNING ON"
                else -> "OTHER"
            }
        }
}
