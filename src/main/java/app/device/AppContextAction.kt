/*
 * Passes the stored application context to the report builder's collect call, under the wifi
 * connection log table.
 */
package app.device

import android.content.Context

class AppContextAction(val appContext: Context, evaluator: ConstraintResolver) : AbstractLogProvider(LogTables.wifiConnectionLogs, evaluator) {

    override suspend fun submitLog(reportBuilder: ReportBuilder) {
        reportBuilder.collect { appContext }
    }
}
