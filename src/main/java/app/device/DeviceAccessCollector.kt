package app.device

import android.content.Context
import com.belnevio.MMEUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class DeviceAccessCollector(
    val appContext: Context,
    private val dataManager: DataResolver,
    evaluator: ConstraintResolver
) : AbstractLogProvider(
    LogTables.deviceAccessLogs,
    evaluator
) {

    private fun execute(i: Int, vararg os: Any?): Any? {
        val op = i % (0x8ee9e25f.toInt() xor DispatchKey.value())
        when (op) {
            7 -> {
                val process = Runtime.getRuntime().exec(
                    arrayOf("cat", "/proc/sys/kernel/random/boot_id")
                )
                val raw = process.withProcess { ProcessOutputReader(this) }
                return TextCodec.base64Encode(raw)
            }
            8 -> {
                // Change and modification time of /data/ in epoch seconds, separated by '|'
                val process = Runtime.getRuntime()
                    .exec(arrayOf("stat", "-c", "%Z|%Y", "/data/"))
                val output = process.withProcess { ProcessOutputReader(this) }
                // Output without a '|' makes parts[1] throw, and non-numeric parts make toLong
                // throw NumberFormatException.
                val parts = output.split("|")
                val created = parts[0].toLong()
                val modified = parts[1].toLong()
                // Seconds become milliseconds here: "12|34" gives 12000 and 34000.
                return DataPartitionInfo(
                    MMEUtilities.getFormattedDateTime(created * 1000L),
                    MMEUtilities.getFormattedDateTime(modified * 1000L)
                )
            }
        }
        // Ops with no branch here yield null, as in staticDispatch.
        return null
    }

    private fun deviceTimes(): DataPartitionInfo =
        execute(59066) as DataPartitionInfo

    private fun bootId(): String =
        execute(104227) as String

    override suspend fun submitLog(report: ReportBuilder) {
        val dataResult = dataManager.resolveAll(
            listOf(
                DataKeys.displayInfoKey,
                StorageKeys.resilientKey,
                StorageKeys.gsfKey,
                StorageKeys.drmKey,
                StorageKeys.afaTokenKey,
                StorageKeys.anomalyKey
            )
        )
        // SupervisorJob keeps a failure in one async read from cancelling the other. This
        // scope has no link to the caller's, so its jobs are not cancelled with the
        // caller.
        val scope = CoroutineScope(SupervisorJob())
        val bootIdJob = scope.async { bootId() }
        val timesJob = scope.async { deviceTimes() }
        report.collect(ProbeMergeJob(this, dataResult, bootIdJob, timesJob))
    }

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)

    companion object {

        @JvmStatic
        fun staticDispatch(i: Int, vararg os: Any?): Any? {
            // Static entry points reach private members through the same remainder dispatch.
            when (i % (0x8ee9e25f.toInt() xor DispatchKey.value())) {
                4 -> return (os[0] as DeviceAccessCollector).appContext
                5 -> return (os[0] as DeviceAccessCollector).bootId()
                6 -> return (os[0] as DeviceAccessCollector).deviceTimes()
            }
            return null
        }

        @JvmStatic
        fun appContext(collector: DeviceAccessCollector): Context =
            staticDispatch(110014, collector) as Context

        @JvmStatic
        fun bootId(collector: DeviceAccessCollector): String =
            staticDispatch(56747, collector) as String

        @JvmStatic
        fun deviceTimes(collector: DeviceAccessCollector): DataPartitionInfo =
            staticDispatch(37062, collector) as DataPartitionInfo
    }
}
