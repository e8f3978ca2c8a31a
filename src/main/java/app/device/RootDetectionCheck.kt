/*
 * Submits logs by running the root detector on the report, passing true for both flags.
 */
package app.device

class RootDetectionCheck(
    private val rootDetection: RootDetector,
    evaluator: ConstraintResolver,
) : AbstractLogProvider(LogTables.augmentedDeviceInfoLogs, evaluator) {

    override suspend fun submitLog(report: ReportBuilder) {
        this.rootDetection.run(report, true, true)
    }
}
