package app.device

internal object SortKeyExtractor :
    (FailureGroup) -> Comparable<*> {
    /**
     * This is an unchecked cast, and it throws ClassCastException when aborting is not Comparable.
     */
    override operator fun invoke(it: FailureGroup): Comparable<*> = it.aborting as Comparable<*>
}
