package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapper for a list of customer messages
 */
@Serializable
@SerialName("customer_messages")
data class CustomerMessages(
    @SerialName("data")
    val customer: MessageList
)
