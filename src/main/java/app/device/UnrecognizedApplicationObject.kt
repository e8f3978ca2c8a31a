/*
 * Serializable ApiResult that holds a type string and optional raw JSON data, which defaults to
 * null.
 */
package app.device

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UnrecognizedApplicationObject(
    val type: String,
    val data: JsonElement? = null
) : ApiResult
