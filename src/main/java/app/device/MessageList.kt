package app.device

import com.belnevio.InAuthenticateMessage
import kotlinx.serialization.Serializable

/**
 * The "data" of CustomerMessages: the pending messages under "items".
 * InAuthenticateMessage must itself be serializable, or the serialization plugin rejects this
 * class.
 */
@Serializable(with = CustomerMessagesDataSerializer::class)
data class MessageList(val items: List<InAuthenticateMessage>)
