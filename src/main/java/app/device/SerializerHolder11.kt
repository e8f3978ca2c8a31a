package app.device

import kotlinx.serialization.KSerializer

object SerializerHolder11 {
    /**
     * SignatureResponse serializer lookups resolve to RegistrationDataSerializer.
     */
    fun serializer(): KSerializer<SignatureResponse> = SignatureResponse.serializer()
}
