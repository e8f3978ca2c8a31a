/*
 * Looks up the datum stored under StorageKeys.resilientKey and passes any found value through
 * TextCodec.xorWithPattern; a missing datum yields null.
 */
package app.device

internal class TokenLookupCoroutine(
    private val provider: DatumResolver,
) {
    suspend operator fun invoke(): String? {
        val resilientKey = StorageKeys.resilientKey
        return provider
            .findDatum(resilientKey)
            ?.let { TextCodec.xorWithPattern(it, intArrayOf(0, 0, 0, 0)) }
    }
}
