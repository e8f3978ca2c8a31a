/*
 * Describes moving a type from one version to an optional target, serialized through
 * DeltaRequestDataSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = DeltaRequestDataSerializer::class)
data class VersionChange(val type: String, val fromVersion: String, val toVersion: String? = null) {
    override fun toString(): String = "Data(type=$type, fromVersion=$fromVersion, toVersion=$toVersion)"
}
