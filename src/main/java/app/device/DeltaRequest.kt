package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A delta request, serialized under the name `request_delta`. */
@Serializable
@SerialName("request_delta")
data class DeltaRequest(val data: VersionChange) : ApiRequest
