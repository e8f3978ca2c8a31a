package app.device

/**
 * Root check log through the primary check (root binaries and root apps).
 */
class PrimaryRootCheck(
    private val rootDeviceUtil: RootDetector,
    deviceIdService: ConstraintResolver
) : AbstractLogProvider(LogTables.rootLocalCheckLogs, deviceIdService) {

    override suspend fun submitLog(report: ReportBuilder) {
        rootDeviceUtil.run(report, true, false)
    }
}
