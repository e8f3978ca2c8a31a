package app.device

import android.content.Context

/**
 * Log collector backed by the application [Context].
 */
class AppContextProcessor(
    val appContext: Context,
    evaluator: ConstraintResolver
) : AbstractLogProvider(LogTables.cameraInfoLogs, evaluator) {

    /**
     * Hands the collection a ScopeAction wrapping this provider rather than collecting directly.
     */
    override suspend fun submitLog(collection: ReportBuilder) {
        collection.collect(ScopeAction(this))
    }
}
