package app.device

internal object SortKeyExtractor :
    (FailureGroup) -> Comparable<*> {
    /**
     * Groups with the same category are ordered by their cause.
     */
    override operator fun invoke(it: FailureGroup): Comparable<*> = it.cause
}
