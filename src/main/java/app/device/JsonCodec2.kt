/*
 * Thin wrapper that encodes and decodes strings using the injected Json configuration and a
 * strategy chosen by the caller; decode passes the library's exceptions on for malformed input.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class JsonCodec2(private val json: Json) {

    fun <T> encode(value: T, strategy: SerializationStrategy<in T>): String =
        json.encodeToString(strategy, value)

    fun <T> decode(value: String, strategy: DeserializationStrategy<T>): T {
        return json.decodeFromString(strategy, value)
    }
}
