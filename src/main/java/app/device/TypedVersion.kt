/*
 * Serializable type with an optional version, printed by toString under the label Data.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class TypedVersion(val type: String, val version: String?) {
    override fun toString(): String = "Data(type=$type, version=$version)"
}
