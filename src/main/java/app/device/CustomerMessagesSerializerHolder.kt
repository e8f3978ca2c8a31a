package app.device

import kotlinx.serialization.KSerializer

object CustomerMessagesSerializerHolder {
    /**
     * Every read returns the same CustomerMessagesSerializer object.
     */
    val serializer : KSerializer <CustomerMessages>
        get() = CustomerMessagesSerializer

    /**
     * Every call hands back the same CustomerMessagesDataSerializer as the CustomerMessages.Data
     * serializer.
     */
    fun serializer(): KSerializer<MessageList> = CustomerMessagesDataSerializer
}
