package app.device

import kotlinx.serialization.Serializable

/**
 * Server result "response_delta": the changes between two signature list versions.
 */
@Serializable(with = ResponseDeltaSerializer::class)
data class ResponseDelta(val data: ResponseDeltaData) : ApiResult
