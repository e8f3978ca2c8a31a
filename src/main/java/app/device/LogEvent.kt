/*
 * Holds one named, timestamped event with string variables, serialized by a custom serializer
 * rather than generated code.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = CustomApplicationObjectDataSerializer::class)
data class LogEvent(
    val name: String,
    val occurredAt: String,
    val vars: Map<String, String>
) {
    override fun toString(): String = "Data(name=$name, occurredAt=$occurredAt, vars=$vars)"
}
