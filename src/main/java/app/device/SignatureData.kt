/*
 * A serializable record that pairs type and version strings with raw JSON entries.
 */
package app.device

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class SignatureData(
    val type: String,
    val version: String,
    val entry: List<JsonElement>
)
