/*
 * Reports whether the adapter is discovering, converted by BooleanStrings.toBinaryString, or null
 * without an adapter.
 */
package app.device

import android.bluetooth.BluetoothAdapter

internal class BluetoothDiscoverySuspendLambda(private val bluetoothAdapter: BluetoothAdapter?) {
    suspend operator fun invoke(): String? =
        bluetoothAdapter?.isDiscovering?.let(BooleanStrings::toBinaryString)
}
