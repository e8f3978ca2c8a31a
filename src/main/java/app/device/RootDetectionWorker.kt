/*
 * Log provider under systemSettingsLogs that hands each report builder to RootDetector.run with
 * both flags false.
 */
package app.device

class RootDetectionWorker(
    private val rootDetection: RootDetector,
    evaluator: ConstraintResolver
) : AbstractLogProvider(logId = LogTables.systemSettingsLogs, evaluator = evaluator) {

    override suspend fun submitLog(builder: ReportBuilder) {
        rootDetection.run(builder, false, false)
    }
}
