package app.device

import kotlinx.serialization.KSerializer

object SerializerProvider11 {
    /**
     * Always returns the shared NameValuePairSerializer rather than building a new instance.
     */
    fun serializer(): KSerializer<NameValuePair> = NameValuePairSerializer
}
