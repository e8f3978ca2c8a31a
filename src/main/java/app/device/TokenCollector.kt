package app.device

class TokenCollector(
    private val biometricService: BiometricService,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.malwareInfoLogs, evaluator) {


    override suspend fun submitLog(reportBuilder: ReportBuilder) {
        // One prompt state is read and shared by every recorded result in this pass; without one
        // there are no recorded results.
        val promptState = biometricService.getPromptState() ?: return
        promptState
            .recordedResults
            .map { deviceAction ->
                reportBuilder.collect(
                    FingerprintStatusCoroutine(
                        deviceAction,
                        promptState
                    )
                )
            }
    }
}
