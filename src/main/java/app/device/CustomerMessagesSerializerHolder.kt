package app.device

import kotlinx.serialization.KSerializer

object CustomerMessagesSerializerHolder {
    /**
     * Every read returns the same CustomerMessagesSerializer object.
     */
    val serializer : KSerializer <CustomerMessages>
        get() = CustomerMessagesSerializer
}
