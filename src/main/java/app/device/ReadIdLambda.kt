/*
 * Returns the datum under DataKeys.localAreaCodeKey as text, or null when none is found.
 */
package app.device

class ReadIdLambda(
    private val identityProvider: DatumResolver
) {
    suspend operator fun invoke(): String? = identityProvider.findDatum(DataKeys.localAreaCodeKey)?.toString()
}
