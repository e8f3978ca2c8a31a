package app.device

import kotlinx.serialization.KSerializer

object CustomerMessagesSerializerHolder {
    /**
     * Every call hands back the same StringSerializerHolder.INSTANCE as the CustomerMessagesData
     * serializer.
     */
    fun serializer(): KSerializer<CustomerMessagesData> = StringSerializerHolder.INSTANCE
}
