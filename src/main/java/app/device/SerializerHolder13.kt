/*
 * Hands out the CustomerMessagesDataSerializer object as the KSerializer for MessageList. The
 * private constructor stops outside construction.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializerHolder13 private constructor() {
    fun getSerializer(): KSerializer<MessageList> = CustomerMessagesDataSerializer
}
