package app.device

import kotlinx.serialization.KSerializer

object SignatureResponseSerializerHolder {
    /**
     * SignatureResponse serializer lookups resolve to RegistrationDataSerializer.
     */
    fun serializer(): KSerializer<SignatureResponse> = SignatureResponse.serializer()
}
