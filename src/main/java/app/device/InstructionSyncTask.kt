package app.device

import android.content.Context

class InstructionSyncTask(
    val appContext: Context,
    private val dataManager: DataResolver,
    evaluator: ConstraintResolver,
) : AbstractLogProvider(LogTables.screenLogs, evaluator) {

    private suspend fun syncInstructions(report: ReportBuilder) {
        val displayKey = DataKeys.displayInfoKey
        val resolved = dataManager.resolveAll(listOf(displayKey))
        @Suppress("UNCHECKED_CAST")
        val displayList = resolved.findDatum(displayKey) as List<DisplayInfo>
        // Adds one collector per display, and nothing for an empty list.
        for (display in displayList) {
            report.collect(DeviceSnapshotCollector(display, this)::invoke)
        }
    }

    public override suspend fun submitLog(report: ReportBuilder) {
        syncInstructions(report)
    }
}
