package app.device

import kotlinx.serialization.Serializable

/**
 * The serial name "log_response" (LogResponseSerializer), not the class name, tags the type in
 * polymorphic JSON.
 */
@Serializable(with = LogResponseSerializer::class)
data class LogResponse(
    val data: TransactionData,
) : ApiResult {
    companion object
}
