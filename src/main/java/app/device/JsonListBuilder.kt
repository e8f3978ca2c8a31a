/*
 * Adds one JSON object per failure group to an array, ordered by SortKeySelector and then by
 * SortKeyExtractor for ties; the input list is left unsorted.
 */
package app.device

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

internal class JsonListBuilder(private val items: List<FailureGroup>) : (JsonArrayBuilder) -> Unit {
    override fun invoke(array: JsonArrayBuilder) {
        items.sortedWith(compareBy(SortKeySelector::invoke, SortKeyExtractor::invoke)).forEach { item ->
            array.addJsonObject(ErrorJsonBuilder(item))
        }
    }
}
