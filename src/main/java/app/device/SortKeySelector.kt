/*
 * Function object that returns a FailureGroup's category as a Comparable key.
 */
package app.device

object SortKeySelector: (FailureGroup) -> Comparable<*> {
    override operator fun invoke(item: FailureGroup): Comparable<*> {
        return item.category
    }
}
