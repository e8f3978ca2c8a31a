@file:Suppress("UNCHECKED_CAST")

package app.device

import android.content.Context
import com.belnevio.MMEUtilities
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class DeviceInfoCollector2(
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
            2 -> {
                var builder = os[0] as ReportBuilder
                val c = os[1] as Continuation<*>

                val continuation: SyncContinuation2
                // A set sign bit marks a continuation already passed back into this method on
                // resume; clearing it reuses that frame instead of wrapping it again.
                if (c is SyncContinuation2 && (c.label and Int.MIN_VALUE) != 0) {
                    continuation = c
                    continuation.label -= Int.MIN_VALUE
                } else {
                    continuation = SyncContinuation2(this, c)
                }

                val d = COROUTINE_SUSPENDED
                var value: Any?
                val collector: DeviceInfoCollector2
                when (continuation.label) {
                    0 -> {
                        continuation.result.getOrThrow()
                        val dm = this.dataManager
                        val tokens = listOf(
                            DataKeys.displayInfoKey,
                            StorageKeys.resilientKey,
                            StorageKeys.gsfKey,
                            StorageKeys.drmKey,
                            StorageKeys.afaTokenKey,
                            StorageKeys.anomalyKey
                        )
                        // Owner and builder go into the continuation before the call, because if
                        // resolveAll suspends only the continuation carries them into label 1.
                        continuation.owner = this
                        continuation.builder = builder
                        continuation.label = 1
                        value = dm.resolveAll(tokens, continuation)
                        if (value === d) return d
                        collector = this
                    }
                    1 -> {
                        builder = continuation.builder as ReportBuilder
                        collector = continuation.owner as DeviceInfoCollector2
                        value = continuation.result.getOrThrow()
                    }
                    // Label 2 is reached once builder.collect resumes; nothing is left to do.
                    2 -> {
                        continuation.result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val dataResult = value as DatumResolver
                // SupervisorJob keeps a failure in one async read from cancelling the other. This
                // scope has no link to the caller's, so its jobs are not cancelled with the
                // caller.
                val scope = CoroutineScope(SupervisorJob())
                val bootIdJob = scope.async(
                    block = DeviceCacheLambda(collector, null) as suspend CoroutineScope.() -> Any?
                )
                val timesJob = scope.async(
                    block = RunSyncLambda(collector, null) as suspend CoroutineScope.() -> Any?
                )
                val frame = ProbeMergeJob(
                    collector,
                    dataResult,
                    bootIdJob as Deferred<String>,
                    timesJob as Deferred<DataPartitionInfo>
                )
                // References are cleared before the last suspension so the frame does not keep
                // builder and collector alive.
                continuation.owner = null
                continuation.builder = null
                continuation.label = 2
                value = builder.collect(frame, continuation)
                if (value === d) return d
                return Unit
            }
            7 -> {
                val process = Runtime.getRuntime().exec(
                    arrayOf("cat", "/proc/sys/kernel/random/boot_id")
                )
                val raw = process.withProcess { ProcessOutputReader2.INSTANCE(this) } as String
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
        // Ops with no branch here go to the parent's dispatch.
        return super.dispatch(op, *os)
    }

    private fun deviceTimes(): DataPartitionInfo =
        execute(59066) as DataPartitionInfo

    private fun bootId(): String =
        execute(104227) as String

    override fun submitLog(
        builder: ReportBuilder,
        c: Continuation<Unit>
    ): Any? = execute(64850, builder, c)

    override fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)

    companion object {

        @JvmStatic
        fun staticDispatch(i: Int, vararg os: Any?): Any? {
            // Static entry points reach private members through the same remainder dispatch.
            when (i % (0x8ee9e25f.toInt() xor DispatchKey.value())) {
                4 -> return (os[0] as DeviceInfoCollector2).appContext
                5 -> return (os[0] as DeviceInfoCollector2).bootId()
                6 -> return (os[0] as DeviceInfoCollector2).deviceTimes()
            }
            return null
        }

        @JvmStatic
        fun appContext(collector: DeviceInfoCollector2): Context =
            staticDispatch(110014, collector) as Context

        @JvmStatic
        fun bootId(collector: DeviceInfoCollector2): String =
            staticDispatch(56747, collector) as String

        @JvmStatic
        fun deviceTimes(collector: DeviceInfoCollector2): DataPartitionInfo =
            staticDispatch(37062, collector) as DataPartitionInfo
    }
}
