package app.device

import kotlinx.serialization.Serializable

/**
 * Application object of type "request": asks for a signature file of the given type and version.
 */
@Serializable(with = RequestSerializer::class)
data class SigFileRequest(val data: TypedVersion) : ApiRequest
