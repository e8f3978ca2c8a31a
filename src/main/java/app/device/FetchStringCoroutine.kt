/*
 * Looks up the value stored under StorageKeys.afaTokenKey, which may be null.
 */
package app.device

class FetchStringCoroutine(
    private val source: DatumResolver
) {
    suspend operator fun invoke(): String? =
        source.findDatum(StorageKeys.afaTokenKey)
}
