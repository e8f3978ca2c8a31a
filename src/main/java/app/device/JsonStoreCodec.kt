package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

fun <T> KeyValueStore2.decodeFrom(key: String, serializer: DeserializationStrategy<T>): T? {
    // A missing key yields null, while a stored value that does not parse makes decodeFromString
    // throw.
    val raw = getString(key) ?: return null
    return Json.decodeFromString(serializer, raw)
}

fun <T> KeyValueStore2.encodeInto(key: String, value: T, serializer: SerializationStrategy<T>) {
    putString(key, Json.encodeToString(serializer, value))
}
