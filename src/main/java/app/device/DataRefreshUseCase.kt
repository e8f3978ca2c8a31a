package app.device

/**
 * Worker that refreshes the data held by [dataManager] when it is run.
 */
class DataRefreshUseCase(
    val dataManager: DataResolver,
    evaluator: ConstraintResolver
) : BaseWorker(Logs.POLLING_GPS_LOCATION_LOGS, evaluator) {

    override suspend fun submitLog(builder: ReportBuilder) {
        // The refresh is passed as a block for the builder to run.
        builder.execute { dataManager.refreshData() }
    }
}
