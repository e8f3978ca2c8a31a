package app.device

import kotlinx.serialization.Serializable

/**
 * The serial name "acknowledge_inauthenticate_message" (AcknowledgeMessageSerializer) identifies
 * the payload when encoded as ApiRequest.
 */
@Serializable(with = AcknowledgeMessageSerializer::class)
data class AcknowledgeInAuthenticateMessage(val data: ConfirmationResponse) : ApiRequest
