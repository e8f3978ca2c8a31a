package app.device

import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * Log provider of the Bluetooth adapter's state ([BluetoothStateCollector]); a device without
 * an adapter reports no attributes.
 */
class BluetoothChecker(
    val appContext: Context,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.bluetoothInfoLogs, evaluator) {

    override suspend fun submitLog(report: ReportBuilder) {
        val adapter = (appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            ?: return
        report.collect { BluetoothStateCollector(adapter)(it) }
    }
}
