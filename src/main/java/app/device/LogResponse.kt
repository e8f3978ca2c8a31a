package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This string, not the class name, tags the type in polymorphic JSON.
 */
@SerialName("log_response")
@Serializable
data class LogResponse(
    val data: TransactionData,
) : ApiResult {
    companion object
}
