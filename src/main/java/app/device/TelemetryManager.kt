/*
 * Wraps a set of SDK operations behind one manager, each run through CoroutineBridge under its own
 * numeric code. Most operations exist as a suspend call through runSuspending, a call taking a
 * CoroutineContext through runBlockingIn, or a callback launch through launchWithCallback. The
 * suspend forms of the context-taking calls pass in the caller's own coroutineContext. Each
 * callback overload for sending logs funnels into sendLogs, which runs awaitLogs. pendingKeys
 * compares stored lists with their remote copies through awaitList.
 */
package app.device

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.BurstReceipt
import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig
import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MMENetworking
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are the collaborators that the operation objects reach through
 * this@TelemetryManager.
 */
class TelemetryManager(
    val apiCore: SecurityFacade,
    val network: NetworkClient,
    val networking: MMENetworking,
    val payloads: ApiRequests,
    val stateManager: SdkInitializer
) {
    companion object {
        @JvmStatic
        val instance: TelemetryManager by lazy(InMobileInstanceLookup)

        /** Initializes the core with [config]; a null context is refused with the SDK's answer. */
        suspend fun init(context: Context?, accountId: String?, config: InMobileConfig?): String =
            InMobileSdk.initSuspend(asContext(context), accountId, config)
    }

    fun authenticateBlocking(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        context: CoroutineContext?,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        // A new operation object is built on each call from the activity, prompt info and
        // callback, then invoked inside the bridge under the given context.
        CoroutineBridge.runBlockingIn(5020, context) { TelemetryManagerBiometricAuthOp(this@TelemetryManager, activity, promptInfo, callback)() }
    }

    suspend fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        // Passes the caller's coroutineContext, so the context-taking path runs under the current
        // coroutine.
        authenticateBlocking(activity, promptInfo, coroutineContext, callback)
    }

    suspend fun awaitMLScoringLog(eventType: MMEConstants.MLEventType): MLScoringLog =
        CoroutineBridge.runSuspending(5017) { TelemetryManagerMLLogLogOp(this@TelemetryManager, eventType)() }

    fun getMLScoringLog(eventType: MMEConstants.MLEventType, callback: InMobileCallback<MLScoringLog>) {
        // Runs the same operation as awaitMLScoringLog but delivers the result to the callback.
        // The null, 4, null arguments are the same in every callback launch in this class.
        CoroutineBridge.launchWithCallback(5018, callback, null, { TelemetryManagerMLLogLogOp(this@TelemetryManager, eventType)() }, 4, null)
    }

    fun checkStatusBlocking(context: CoroutineContext?): Boolean =
        CoroutineBridge.runBlockingIn(5019, context) { AvailabilityCheck(this@TelemetryManager)(this) }

    suspend fun awaitStatus(): Boolean = checkStatusBlocking(coroutineContext)

    fun checkStateBlocking(context: CoroutineContext?): Boolean =
        CoroutineBridge.runBlockingIn(5009, context) { BooleanCheckLambda(this@TelemetryManager)() }

    suspend fun awaitState(): Boolean = checkStateBlocking(coroutineContext)

    suspend fun awaitValue(key: String, fallback: String): String? =
        CoroutineBridge.runSuspending(5012) { VersionLookupLambda(this@TelemetryManager, fallback, key)(this) }

    suspend fun awaitSignals(keys: Collection<String>, interval: Int? = null): Map<String, Any> =
        CoroutineBridge.runSuspending(5011) { LogFieldResolver(keys, this@TelemetryManager, interval)(this) }

    fun getListBlocking(listType: String, context: CoroutineContext?): String? =
        CoroutineBridge.runBlockingIn(5010, context) { FetchStringLambda(this@TelemetryManager, listType)(this) }

    suspend fun awaitList(listType: String): String? = getListBlocking(listType, coroutineContext)

    /**
     * Calls apiCore directly inside the bridge instead of going through an operation object.
     */
    suspend fun awaitUpdate(): Any? = CoroutineBridge.runSuspending(5015) { apiCore.refreshConfig() }

    fun getMalwareLog(callback: InMobileCallback<MalwareLog>) {
        CoroutineBridge.launchWithCallback(5016, callback, null, UploadJob(this), 4, null)
    }

    suspend fun awaitCustomLog(
        customMap: Map<String, String>? = null,
        refresh: Boolean = false,
        id: String? = null
    ): Map<String, Any> = CoroutineBridge.runSuspending(5003) {
        // A null map becomes an empty map and a null id becomes an empty string before reaching
        // the loader.
        ConfigMapLoader(this@TelemetryManager, customMap.orEmpty(), refresh, id.orEmpty()).runConfigFetch()
    }

    fun getCustomLog(callback: InMobileCallback<Map<String, Any>>) {
        getCustomLogFor(callback = callback)
    }

    fun getCustomLogFor(customMap: Map<String, String>? = null, callback: InMobileCallback<Map<String, Any>>) {
        // Only customMap is forwarded, so refresh stays false and id stays null for callback
        // callers.
        CoroutineBridge.launchWithCallback(5004, callback, null, { awaitCustomLog(customMap) }, 4, null)
    }

    suspend fun awaitRootLog(refresh: Boolean = false): Any? =
        CoroutineBridge.runSuspending(5013, RootCheckLambda(this, refresh))

    fun getRootLog(callback: InMobileCallback<RootLog>) {
        getRootLogWith(callback = callback)
    }

    fun getRootLogWith(refresh: Boolean = false, callback: InMobileCallback<RootLog>) {
        CoroutineBridge.launchWithCallback(5014, callback, null, RootCheckLambda(this, refresh), 4, null)
    }

    suspend fun awaitBurstReceipt(
        id: String? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        logs: List<MMEConstants.Logs>
    ): BurstReceipt = CoroutineBridge.runSuspending(5021) {
        // Null disclosures become an empty map, while a null id is handed on unchanged.
        BurstSender(this@TelemetryManager, id, logs, disclosures.orEmpty()).runStateManager()
    }

    suspend fun awaitLogs(
        keys: Collection<MMEConstants.Logs>? = null,
        customMap: Map<String, String>? = null,
        id: String? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null
    ): Map<String, Any> = CoroutineBridge.runSuspending(5007) {
        // Every null argument is passed on as is, with id first in the constructor.
        LogSubmitLambda(id, this@TelemetryManager, keys, customMap, disclosures, eventType)()
    }

    fun sendAllLogs(callback: InMobileCallback<Map<String, Any>>) {
        // The send overloads fill sendLogs parameters from left to right, and anything they omit
        // stays null.
        sendLogs(callback = callback)
    }

    fun sendLogList(logs: List<MMEConstants.Logs>?, callback: InMobileCallback<Map<String, Any>>) {
        sendLogs(logs, callback = callback)
    }

    fun sendLogListWithCustomData(
        logs: List<MMEConstants.Logs>?,
        customMap: Map<String, String>?,
        callback: InMobileCallback<Map<String, Any>>
    ) {
        sendLogs(logs, customMap, callback = callback)
    }

    fun sendLogListWithTransactionId(
        logs: List<MMEConstants.Logs>?,
        customMap: Map<String, String>?,
        transactionId: String?,
        callback: InMobileCallback<Map<String, Any>>
    ) {
        sendLogs(logs, customMap, transactionId, callback = callback)
    }

    fun sendLogListWithDisclosures(
        logs: List<MMEConstants.Logs>?,
        customMap: Map<String, String>?,
        transactionId: String?,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
        callback: InMobileCallback<Map<String, Any>>
    ) {
        sendLogs(logs, customMap, transactionId, disclosures, callback = callback)
    }

    fun sendLogs(
        logs: List<MMEConstants.Logs>? = null,
        customMap: Map<String, String>? = null,
        transactionId: String? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null,
        callback: InMobileCallback<Map<String, Any>>
    ) {
        // eventType can only be set by calling sendLogs directly, because none of the overloads
        // above supplies it.
        CoroutineBridge.launchWithCallback(
            5008,
            callback,
            null,
            { awaitLogs(logs, customMap, transactionId, disclosures, eventType) },
            4,
            null
        )
    }

    suspend fun awaitReset() {
        @Suppress("UNCHECKED_CAST")
        CoroutineBridge.runSuspending(5005, UnregisterCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun reset(callback: InMobileCallback<Unit>) {
        CoroutineBridge.launchWithCallback(5006, callback, null, { awaitReset() }, 4, null)
    }

    // Drops each key whose stored value equals its remote counterpart, unless the interval forces all keys.
    suspend fun pendingKeys(keys: Collection<String>, interval: Int? = null): MutableSet<String> {
        // Copying into a set removes duplicate keys. Keys other than the three checked below
        // always stay in the result.
        val set = keys.toMutableSet()
        // A null or non-positive interval skips the staleness check. For example, with interval 7
        // and isSignatureListStale(7) true, every key is returned and no list is read.
        if (interval != null && interval > 0 && stateManager.isSignatureListStale(interval)) {
            return set
        }
        if (set.contains("MW_SIG")) {
            val local = awaitList("MW_SIG")
            val remote = awaitList("REMOTE_MW_SIG")
            // If awaitList returns "a" for both MW_SIG and REMOTE_MW_SIG, the key is dropped. If
            // both return null, it is kept.
            if (local != null && local == remote) {
                set.remove("MW_SIG")
            }
        }
        if (set.contains("ROOT_SIG")) {
            val local = awaitList("ROOT_SIG")
            val remote = awaitList("REMOTE_ROOT_SIG")
            // The null check is on local here but on remote for LOG_CONFIG. Because equality is
            // also required, both forms keep the key when both lists are null.
            if (local != null && remote == local) {
                set.remove("ROOT_SIG")
            }
        }
        if (set.contains("LOG_CONFIG")) {
            val local = awaitList("LOG_CONFIG")
            val remote = awaitList("REMOTE_LOG_CONFIG")
            // When REMOTE_LOG_CONFIG is missing, LOG_CONFIG stays pending whatever the local value
            // is.
            if (remote != null && remote == local) {
                set.remove("LOG_CONFIG")
            }
        }
        return set
    }
}
