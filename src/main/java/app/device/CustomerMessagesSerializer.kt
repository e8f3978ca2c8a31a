package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapper for a list of customer messages
 */
@Serializable
@SerialName("customer_messages")
data class CustomerMessages(
    @SerialName("data")
    val data: MessageList
) : ApiResult

/** The serializer of [CustomerMessages]; its "data" goes through CustomerMessagesDataSerializer. */
val CustomerMessagesSerializer: KSerializer<CustomerMessages> = CustomerMessages.serializer()
