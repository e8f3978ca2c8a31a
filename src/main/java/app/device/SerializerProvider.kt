/*
 * Hands out DeltaRequestDataSerializer as the serializer for VersionChange values.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializerProvider {
    fun getSerializer(): KSerializer<VersionChange> {
        return DeltaRequestDataSerializer
    }
}
