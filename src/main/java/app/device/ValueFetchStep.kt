package app.device

/**
 * Unwraps [value], rethrowing its failure, and returns its total acceleration.
 */
internal class ValueFetchStep(
    private val value: Result<AccelerometerModel>
) {
    /**
     * A failed Result rethrows its exception here instead of returning null.
     */
    suspend operator fun invoke(): String? {
        return value.getOrThrow().totalAcceleration
    }
}
