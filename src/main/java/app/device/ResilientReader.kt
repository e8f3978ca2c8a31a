/*
 * Suspend function returning the cached value stored under the anomaly key, or null.
 */
package app.device

internal class ResilientReader(
    private val cache: DatumResolver
) : suspend () -> String? {
    override suspend fun invoke(): String? = cache.findDatum(StorageKeys.anomalyKey)
}
