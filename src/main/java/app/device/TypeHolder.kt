/*
 * Nullable type wrapper serialized by ErrorDataSerializer and printed as Data(type=...).
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = ErrorDataSerializer::class)
data class TypeHolder(
    val type: String?,
) {
    override fun toString(): String = "Data(type=$type)"

    companion object
}
