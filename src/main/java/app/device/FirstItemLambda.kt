/*
 * Yields the first list item, or null if the list is empty; a failed Result rethrows its
 * exception.
 */
package app.device

internal class FirstItemLambda(private val items: Result<List<String>>) : suspend () -> String? {
    override suspend operator fun invoke() = items.getOrThrow().getOrNull(0)
}
