package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name identifies the payload when encoded as ApiRequest.
 */
@SerialName("acknowledge_inauthenticate_message")
@Serializable
data class AcknowledgeInAuthenticateMessage(val data: ConfirmationResponse) : ApiRequest
