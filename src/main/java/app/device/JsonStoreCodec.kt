/*
 * Reads and writes values as JSON text held under string keys of a PreferenceStore, using the
 * default Json settings and a serializer supplied by the caller.
 */
package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** Stores values as JSON text under a key of a [PreferenceStore]. */
object JsonStoreCodec {
    fun <T> decodeFrom(store: PreferenceStore, key: String, serializer: DeserializationStrategy<T>): T? {
        // When the store returns null for the key, null comes back without decoding; text that
        // does not parse still throws.
        val raw = store.getString(key) ?: return null
        return Json.decodeFromString(serializer, raw)
    }

    fun <T> encodeInto(store: PreferenceStore, key: String, value: T, serializer: SerializationStrategy<T>) {
        store.putString(key, Json.encodeToString(serializer, value))
    }
}
