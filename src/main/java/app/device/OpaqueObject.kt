package app.device

import kotlinx.serialization.Serializable

/**
 * Serialized as a whole, so renaming a property changes its encoded field name.
 */
@Serializable
data class OpaqueObject(
    val version: Float,
    val objs: List<ApiRequest>,
    val metadata: Metadata
)
