/*
 * Returns SigFileRequestDataSerializer as the serializer for TypedVersion values.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializersHolder {

    fun serializer(): KSerializer<TypedVersion> = SigFileRequestDataSerializer
}
