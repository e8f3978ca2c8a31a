/*
 * Looks up the datum stored under StorageKeys.drmKey through the given DatumResolver.
 */
package app.device

internal class ClientFetchLambda(private val client: DatumResolver) {
    suspend fun invoke(): String? {
        val drmKey = StorageKeys.drmKey
        return client.findDatum(drmKey)
    }
}
