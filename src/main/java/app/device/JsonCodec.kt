/*
 * Wraps a kotlinx.serialization Json instance so that callers can encode values to JSON text or
 * bytes, and decode them from text, bytes or a JsonElement. Each call takes an explicit
 * serializer, and the byte forms always pass through a String.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class JsonCodec(private val kotlinxJson: Json) {
    fun <T> encodeToBytes(value: T, serializer: SerializationStrategy<T>): ByteArray {
        // The bytes are the UTF-8 encoding of the JSON text.
        return this.kotlinxJson.encodeToString(serializer, value).encodeToByteArray()
    }

    fun <T> encodeToString(value: T, serializer: SerializationStrategy<T>): String {
        return this.kotlinxJson.encodeToString(serializer, value)
    }

    fun <T> decodeFromBytes(json: ByteArray, serializer: DeserializationStrategy<T>): T {
        // decodeToString reads the bytes as UTF-8 and replaces malformed sequences instead of
        // failing. Input that is not valid JSON, or does not fit the serializer, makes
        // decodeFromString throw.
        return this.kotlinxJson.decodeFromString(serializer, json.decodeToString())
    }

    fun <T> decodeFromString(json: String, serializer: DeserializationStrategy<T>): T {
        return this.kotlinxJson.decodeFromString(serializer, json)
    }

    fun <T> decodeFromJsonElement(json: JsonElement, serializer: DeserializationStrategy<T>): T {
        return this.kotlinxJson.decodeFromJsonElement(serializer, json)
    }
}
