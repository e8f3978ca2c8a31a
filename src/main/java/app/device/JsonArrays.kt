package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.putJsonArray

/**
 * Encodes each of [values] with [serializer] and returns the resulting JSON array as a string.
 */
public fun <T> Json.encodeList(serializer: SerializationStrategy<T>, values: Iterable<T>): String {
    val array = buildJsonArray {
        for (value in values) {
            add(encodeToJsonElement(serializer, value))
        }
    }
    // Encoding through JsonArray.serializer() keeps this Json instance's settings for the whole
    // array; an empty iterable gives "[]".
    return encodeToString(JsonArray.serializer(), array)
}

/**
 * Parses [jsonString] as a JSON array and decodes every element, read as a JSON object, with [deserializer].
 */
public fun <T> Json.decodeList(deserializer: DeserializationStrategy<T>, jsonString: String): List<T> {
    val array = decodeFromString(JsonArray.serializer(), jsonString)
    // Each element must be a JSON object: a bare primitive or nested array makes jsonObject throw
    // and fails the whole list.
    return array.map { element -> decodeFromJsonElement(deserializer, element.jsonObject) }
}

/**
 * Puts [values] under [key] as a JSON array of string primitives.
 */
public fun JsonObjectBuilder.putStringArray(key: String, values: Iterable<String>) =
    putJsonArray(key) {
        values.forEach { add(JsonPrimitive(it)) }
    }
