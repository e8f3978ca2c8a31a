package com.belnevio

import com.belnevio.sse.models.CustomerMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * One InAuthenticate message from the server: its id, its timestamp and the customer message
 * that carries the confirmation fields (message.data.data).
 */
@Serializable
data class InAuthenticateMessage(
    val messageId: String,
    val ts: Long,
    val message: CustomerMessage
) {
    fun getConfirmationID(): String = message.data.data.confirmationId

    fun getPriority(): String? = message.priority
}

/** The plugin serializer of [InAuthenticateMessage], under the name the hand-written serializers use. */
val InAuthenticateMessageSerializer: KSerializer<InAuthenticateMessage> = InAuthenticateMessage.serializer()
