/*
 * Log provider filed under rootLocalCheckLogs that records the device power state. submitLog looks
 * up PowerManager from the app context and, when found, passes it to the collector's
 * collectPowerState through builder.collect; createSession widens the inherited session so the
 * PowerManager service is required.
 */
package app.device

import android.content.Context
import android.os.PowerManager

import androidx.core.content.ContextCompat

class PowerSaveCheck(
    private val appContext: Context,
    evaluator: ConstraintResolver
) : AbstractLogProvider(logId = LogTables.rootLocalCheckLogs, evaluator = evaluator) {

    override suspend fun submitLog(builder: ReportBuilder) {
        val powerManager = ContextCompat.getSystemService(appContext, PowerManager::class.java)
        // No PowerManager means nothing is collected.
        powerManager?.let {
            builder.collect { collector -> collector.collectPowerState(it) }
        }
    }

    /**
     * PowerManager is added to the inherited requirements.
     */
    override fun createSession(): AbstractNamedValue =
        super.createSession().andCombine(ConstraintFactory.byService(PowerManager::class))
}
