/*
 * Builds the identifier map by resolving five storage keys in one batch through the facade's data
 * manager, then copying each result under an output name.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class IdentifierMapLambda(private val service: SecurityFacade) {

    suspend fun invoke(scope: CoroutineScope): Map<String, Any?> {
        val keys = listOf(
            StorageKeys.resilientKey,
            StorageKeys.gsfKey,
            StorageKeys.androidIdKey,
            StorageKeys.drmKey,
            StorageKeys.anomalyKey,
        )
        val results = service.dataManager.resolveAll(keys)
        // Each output name is paired with the key written beside it here; for example, "androidID"
        // is read from resilientKey.
        return mapOf(
            "androidID" to results.requireDatum(StorageKeys.resilientKey),
            "ia_id_2" to results.requireDatum(StorageKeys.gsfKey),
            "ia_id_3" to results.requireDatum(StorageKeys.drmKey),
            "anomaly_id_1" to results.requireDatum(StorageKeys.androidIdKey),
            "resilientID" to results.findDatum(StorageKeys.anomalyKey),
        )
    }
}
