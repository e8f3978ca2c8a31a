/*
 * Turns a kotlinx JSON tree into plain Kotlin values by recursion. Objects become maps, arrays
 * become lists, JSON null becomes null, and primitives become a String, Boolean or Double.
 */
package app.device

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JsonConverter {
    fun convert(jsonElement: JsonElement): Any? = when (jsonElement) {
        is JsonNull -> null
        is JsonObject -> convert(jsonElement)
        is JsonArray -> convert(jsonElement)
        is JsonPrimitive -> convert(jsonElement)
    }

    fun convert(jsonObject: JsonObject): Map<String, Any?> =
        jsonObject.mapValues { (_, value) -> convert(value) }

    fun convert(jsonArray: JsonArray): List<Any?> =
        jsonArray.map { convert(it) }

    /**
     * Quoted values stay strings, even "true". For unquoted values, exact true or false becomes a
     * Boolean and anything else is parsed as a Double, so 42 gives 42.0, and non-numeric content
     * throws NumberFormatException.
     */
    private fun convert(jsonPrimitive: JsonPrimitive): Any =
        if (jsonPrimitive.isString) jsonPrimitive.content
        else jsonPrimitive.content.toBooleanStrictOrNull() ?: jsonPrimitive.content.toDouble()
}
