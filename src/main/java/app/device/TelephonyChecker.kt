package app.device

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Log provider of the SIM and mobile network attributes ([ExtendLogsLambda]); the cell and
 * telephony [LogExtender]s extend its log.
 */
class TelephonyChecker(
    val context: Context,
    archiver: ConstraintResolver
) : AbstractLogProvider(LogTables.telephonyInfoLogs, archiver) {

    /** Null on devices without a telephony service. */
    @get:JvmName("telephonyManager")
    val telephony: TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    fun getTelephony(): TelephonyManager? = telephony

    override suspend fun submitLog(report: ReportBuilder) {
        report.collect(ExtendLogsLambda(this))
    }

    /** The value getprop reports for [name]; null when it is unset or empty. */
    fun readProperty(name: String): String? {
        val process = Runtime.getRuntime().exec(arrayOf("getprop", name))
        return try {
            process.inputStream.bufferedReader().use { it.readLine() }?.trim()?.ifEmpty { null }
        } finally {
            process.destroy()
        }
    }
}
