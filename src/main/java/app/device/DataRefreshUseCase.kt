package app.device

/**
 * Worker that reports the motion state from the accelerometer snapshot that [dataManager] resolves.
 */
class DataRefreshUseCase(
    val dataManager: DataResolver,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.pollingGpsLocationLogs, evaluator) {

    override suspend fun submitLog(builder: ReportBuilder) {
        // The accelerometer snapshot is collected as a block for the builder to run.
        builder.collect { SensorCheckCoroutine(this).invoke(it) }
    }
}
