package app.device

/**
 * Looks up the local area code datum from its owner, which may be null.
 */
internal class RetryCallback(private val owner: DatumResolver) {
    suspend operator fun invoke(): Number? =
        owner.findDatum(DataKeys.localAreaCodeKey)
}
