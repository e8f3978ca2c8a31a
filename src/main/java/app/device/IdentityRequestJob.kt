/*
 * Assembles the Metadata for an identity request. A metadata fetch starts in a child coroutine
 * while the stored identifiers are resolved and the init parameters are read. Its retries and
 * token are then awaited and combined with the runtime versions, the filtered identifier pairs,
 * the device info and an optional key list.
 */
package app.device

import com.belnevio.InMobileFailedException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class IdentityRequestJob(
    private val repository: DeviceInfoCollector,
    private val includeExtras: Boolean,
    private val sessionId: String?,
    private val callback: DisabledLogs,
    private val extraKeys: List<String>?,
) {
    suspend fun run(): Metadata = coroutineScope {
        // Started first so that the fetch overlaps the storage reads below.
        val metaDeferred = async { MetadataFetchLambda(repository).invoke(this) }

        val dataManager = repository.getDataManager()
        val keys = listOf(
            StorageKeys.resilientKey,
            StorageKeys.androidIdKey,
            StorageKeys.gsfKey,
            StorageKeys.afaTokenKey,
            StorageKeys.drmKey,
            StorageKeys.anomalyKey,
        )
        val data = dataManager.resolveAll(keys)

        // If this throws, coroutineScope cancels the pending fetch and the exception propagates
        // out of run().
        val config = repository.getStateStorage().getInitParams()
            ?: throw InMobileFailedException("The device is not initialized")

        val appVersion = repository.getRuntimeInfo().version
        val sdkVersion = repository.getRuntimeInfo().runtimeType
        val retries = metaDeferred.await().retries
        // Awaiting again returns the same completed result, so no second fetch happens.
        val token = metaDeferred.await().token

        // The filter drops any pair whose value is null, such as the last one when findDatum finds
        // nothing.
        val registrations = listOf(
            NameValuePair("androidID", data.requireDatum(StorageKeys.resilientKey)),
            NameValuePair("ia_id_2", data.requireDatum(StorageKeys.gsfKey)),
            NameValuePair("ia_id_3", data.requireDatum(StorageKeys.drmKey)),
            NameValuePair("anomaly_id_1", data.requireDatum(StorageKeys.androidIdKey)),
            NameValuePair("device_id_1", data.requireDatum(StorageKeys.afaTokenKey)),
            NameValuePair("resilientID", data.findDatum(StorageKeys.anomalyKey)),
        ).filter { it.value != null }

        val deviceInfo = repository.getDeviceInfo()

        val keyList = if (includeExtras) {
            // Each stored key name is paired with a null value. When includeExtras is false, this
            // argument is null instead.
            ApiStatsStore.getKeys().map { NameValuePair(it, null) }
        } else {
            null
        }

        Metadata(
            config.appID,
            sdkVersion,
            retries,
            token,
            appVersion,
            "Android-INAUTHENTICATE-2025.1.1",
            registrations,
            deviceInfo,
            sessionId,
            callback,
            extraKeys,
            keyList
        )
    }
}
