package app.device

internal class TokenLookupCoroutine(
    private val provider: DatumResolver,
) {
    suspend operator fun invoke(): String? {
        val resilientKey = StorageKeys.getResilientKey()
        // Returns null when no datum is stored under the resilient key.
        return provider
            .findDatum(resilientKey)
            ?.xorWithPattern(intArrayOf(0, 0, 0, 0))
    }
}
