package app.device

class EvaluatorSettings(
    val settings: SettingsReader,
    evaluator: ConstraintResolver
) : AbstractLogProvider(
    LogTables.powerManagerLogs,
    evaluator
) {
    /**
     * Collects one SubmitLogBlock bound to this provider, with null second argument.
     */
    override suspend fun submitLog(scope: ReportBuilder) {
        scope.collect(SubmitLogBlock(this, null))
    }
}
