/*
 * Fills a JSON object from a FailureGroup with an attributes array, the category's enum name and
 * the cause.
 */
package app.device

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class ErrorJsonBuilder(private val source: FailureGroup) : Function1<JsonObjectBuilder, Unit> {
    override fun invoke(`$this$json`: JsonObjectBuilder) {
        // The array's entries are written by SortedKeysJsonLambda from the same group.
        `$this$json`.putJsonArray("attributes", SortedKeysJsonLambda(source))
        `$this$json`.put("category", source.category.name)
        `$this$json`.put("cause", source.cause)
    }
}
