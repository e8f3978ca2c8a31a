package app.device

/**
 * Deep root check log through the secondary check (adds root-hiding apps and a writable system
 * partition), in strict mode.
 */
class SecondaryRootCheck(
    private val rootDetection: RootDetector,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.rootDeepCheckLogs, evaluator) {

    override suspend fun submitLog(report: ReportBuilder) {
        rootDetection.run(report, false, true)
    }
}
