package app.device

/**
 * Rethrows the failure held in source before any camera characteristic is read.
 */
internal class BooleanQueryLambda(
    private val source: Result<Any>
) : suspend () -> Boolean {
    // A missing value counts as true; only an explicit 0 yields false.
    override suspend fun invoke(): Boolean = (CameraCharacteristicsGetter.get(
        SettingsReader2.read(source.getOrThrow()),
        AfMaxRegionsKeyProvider.afMaxRegionsKey()
    ) as Int?) != 0
}
