/*
 * Holds data and digest strings plus an optional gzip flag, serialized through HeaderSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = HeaderSerializer::class)
data class Header(
    val data: String,
    val digest: String,
    val gzip: Boolean? = null
)
