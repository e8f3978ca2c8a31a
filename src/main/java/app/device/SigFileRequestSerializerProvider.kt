package app.device

import kotlinx.serialization.KSerializer

object  SigFileRequestSerializerProvider {
    /**
     * This always returns the same RequestSerializer object for SigFileRequest.
     */
    fun serializer(): KSerializer<SigFileRequest> {
        return RequestSerializer
    }
}
