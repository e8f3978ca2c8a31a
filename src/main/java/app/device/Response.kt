/*
 * A serializable payload pairing a version number with its ApiResult objects.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class Response(
    var version: Float,
    var objs: List<ApiResult>
)
