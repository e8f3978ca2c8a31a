package app.device

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

class SortedKeysJsonLambda(private val owner: FailureGroup) : Function1<JsonArrayBuilder, Unit> {
    override operator fun invoke(builder: JsonArrayBuilder) {
        // Sorting keeps the array order stable however attributes orders its elements.
        owner.attributes.sorted().forEach { attribute ->
            builder.add(attribute)
        }
    }
}
