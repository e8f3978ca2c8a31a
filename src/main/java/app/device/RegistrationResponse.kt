package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Registration response carrying its [data].
 */
@Serializable
@SerialName("registration_response")
data class RegistrationResponse(val data: SignatureResponse) : ApiResult
