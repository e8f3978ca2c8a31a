package app.device

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

class SortedKeysJsonLambda(private val owner: FailureGroup) : Function1<JsonArrayBuilder, Unit> {
    override operator fun invoke(builder: JsonArrayBuilder) {
        // Sorting keeps the array order stable however getAttributes orders its elements.
        owner.getAttributes().sorted().forEach { attribute ->
            builder.add(attribute)
        }
    }
}
