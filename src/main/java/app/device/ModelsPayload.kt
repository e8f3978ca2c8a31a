/*
 * Wraps model integers, serialized by ModelListSerializer rather than generated code.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = ModelListSerializer::class)
data class ModelsPayload(val models: List<Int>) {
    override fun toString(): String = "Data(models=$models)"
}
