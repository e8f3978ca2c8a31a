package app.device

import kotlinx.serialization.Serializable

/**
 * Registration response carrying its [data], serialized as "registration_response".
 */
@Serializable(with = RegistrationResponseSerializer::class)
data class RegistrationResponse(val data: SignatureResponse) : ApiResult
