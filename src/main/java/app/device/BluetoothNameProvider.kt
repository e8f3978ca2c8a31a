/*
 * Returns the Bluetooth adapter's name, or null when no adapter is given.
 */
package app.device

import android.bluetooth.BluetoothAdapter

internal suspend fun BluetoothNameProvider(adapter: BluetoothAdapter?): String? {
    return adapter?.name
}
