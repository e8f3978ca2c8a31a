/*
 * Uses the root deep-check log table, and each submitLog hands the builder a BatteryInfoCollector
 * built on this task.
 */
package app.device

import android.content.Context

class ContextTask(
    val appContext: Context,
    evaluator: ConstraintResolver
) : AbstractLogProvider(
    LogTables.rootDeepCheckLogs,
    evaluator
) {
    override suspend fun submitLog(builder: ReportBuilder) {
        builder.collect(BatteryInfoCollector(this))
    }
}
