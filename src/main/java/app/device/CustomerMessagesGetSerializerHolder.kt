package app.device

import kotlinx.serialization.KSerializer

/** Provides the serializer for [CustomerMessagesGet]. */
object CustomerMessagesGetSerializerHolder {
    /**
     * Returns the same serializer object on every call.
     */
    fun serializer(): KSerializer<CustomerMessagesGet> = CustomerMessagesGet.serializer()
}
