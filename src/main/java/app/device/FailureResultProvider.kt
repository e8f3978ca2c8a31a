package app.device

/**
 * Yields `"FALSE"` when a fetch fails.
 */
internal class FailureResultProvider {

    /**
     * `invoke` returns `"FALSE"` for any throwable.
     */
    suspend operator fun invoke(from: Throwable): String = "FALSE"
}
