package app.device

import kotlinx.serialization.Serializable

/**
 * Application object of type "registration_request".
 */
@Serializable(with = RegistrationRequestSerializer::class)
data class RegistrationRequest(val data: DeviceRegistration) : ApiRequest
