package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "error" marks this ApiResult subtype in polymorphic data.
 */
@Serializable
@SerialName("error")
data class ErrorResponse(val data: ErrorData?) : ApiResult
