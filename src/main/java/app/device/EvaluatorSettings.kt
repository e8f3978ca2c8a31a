/*
 * Supplies the power manager logs by passing a settings-sync coroutine to the report builder.
 */
package app.device

class EvaluatorSettings(
    val settings: SettingsReader,
    evaluator: ConstraintResolver
) : AbstractLogProvider(
    LogTables.powerManagerLogs,
    evaluator
) {
    /**
     * Collects the system settings through SettingsSyncCoroutine.
     */
    override suspend fun submitLog(scope: ReportBuilder) {
        // A new coroutine wrapping this provider is created on each call.
        scope.collect(SettingsSyncCoroutine(this)::invoke)
    }
}
