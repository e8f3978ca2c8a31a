/*
 * Runs a three-step unregister flow as a resumable coroutine: it fetches a byte payload, uploads
 * it to the configured register URL, then refreshes the API core's state. label records which step
 * a resume belongs to (1 fetch, 2 upload, 3 refresh), and savedLocal and savedConfig carry the
 * manager and config across the fetch. An error from reading the config, fetching or uploading is
 * caught into outcome and logged, and cleanup still runs; a missing register URL skips straight to
 * cleanup. An error from the refresh step is not caught.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import com.belnevio.InMobileConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Unregisters with the server, then cleans up whatever the outcome.
 */
internal class UnregisterCoroutine(
    internal val collector: TelemetryManager,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (CoroutineScope, Continuation<Unit>) -> Any? {
    internal var label: Int = 0
    private var savedLocal: Any? = null
    internal var savedConfig: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = UnregisterCoroutine(collector, completion)
        // Holds the scope value until branch 0 overwrites it with the manager.
        coroutine.savedLocal = value
        return coroutine
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as UnregisterCoroutine).invokeSuspend(Result.success(Unit))

    /** Invoked when we're required to return on a coroutine suspension */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Set by exactly one of branches 0 to 2; cleanUp logs a failure here but does not rethrow
        // it.
        val outcome: Result<Unit>
        when (label) {
            // Start: read the config and fetch the payload when a register URL is set.
            0 -> {
                result.getOrThrow()
                val collector = this.collector
                outcome = try {
                    val config = collector.stateManager.getInitParams()
                    if (config.registerURL != null) {
                        val payloads = collector.payloads
                        savedLocal = collector
                        savedConfig = config
                        // Set before fetchBytesSuspend so a suspended fetch resumes in branch 1.
                        label = 1
                        // Any value other than COROUTINE_SUSPENDED is the payload returned
                        // synchronously, so the upload proceeds inline without a resume.
                        val bytes = (payloads::fetchBytesSuspend as (Continuation<Any?>) -> Any?)(this)
                        if (bytes === suspended) {
                            return suspended
                        }
                        if (upload(collector, config, bytes) === suspended) {
                            return suspended
                        }
                    }
                    Result.success(Unit)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }

            // Resumed with the fetched payload.
            1 -> {
                // Restores the config and manager that branch 0 saved before the fetch suspended.
                val config = savedConfig as InMobileConfig
                val collector = savedLocal as TelemetryManager
                outcome = try {
                    // Rethrows a fetch failure so it becomes a failed outcome and cleanup still
                    // runs.
                    val bytes = result.getOrThrow()
                    if (upload(collector, config, bytes) === suspended) {
                        return suspended
                    }
                    Result.success(Unit)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }

            // Resumed after the upload.
            2 -> {
                // An upload failure delivered on resume becomes a failed outcome here.
                outcome = try {
                    result.getOrThrow()
                    Result.success(Unit)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }

            // Resumed after the cleanup.
            3 -> {
                // Cleanup has already run, so an error from refreshState is rethrown to the
                // caller.
                result.getOrThrow()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached from branches 0 to 2 whenever their step finished without suspending, so cleanup
        // follows success and failure alike.
        if (cleanUp(outcome) === suspended) {
            return suspended
        }
        return Unit
    }

    private fun upload(collector: TelemetryManager, config: InMobileConfig, bytes: Any?): Any? {
        val data = bytes as ByteArray
        val network = collector.network
        val registerUrl = config.registerURL
        // The saved references are cleared before uploading because branch 2 no longer needs them.
        savedLocal = null
        savedConfig = null
        // Setting label to 2 before the call makes a suspended upload resume into branch 2.
        label = 2
        return (network::uploadBytes as (String?, ByteArray, Continuation<Any?>) -> Any?)(registerUrl, data, this)
    }

    private fun cleanUp(outcome: Result<Unit>): Any? {
        val error = outcome.exceptionOrNull()
        if (error != null) {
            Logger.error("Unregistration with the server failed. Cleanup will proceed anyway.", error)
        }
        val apiCore = collector.apiCore
        savedLocal = null
        savedConfig = null
        // label 3 sends the refresh's resume to the final branch, which only reports its result.
        label = 3
        return (apiCore::refreshState as (Continuation<Any?>) -> Any?)(this)
    }
}
