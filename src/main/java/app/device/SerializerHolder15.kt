package app.device

import kotlinx.serialization.KSerializer

class SerializerHolder15 private constructor() {
    /**
     * Always returns the shared RequestDeltaSerializer object.
     */
    fun serializer(): KSerializer<DeltaRequest> {
        return RequestDeltaSerializer
    }
}
