/*
 * ApiResult holding an optional TypeHolder, encoded and decoded by the custom ErrorSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = ErrorSerializer::class)
data class ErrorResponse(val data: TypeHolder?) : ApiResult
