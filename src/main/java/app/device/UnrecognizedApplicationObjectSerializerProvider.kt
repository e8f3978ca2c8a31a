/*
 * Hands out UnrecognizedApplicationObjectSerializer as the KSerializer for
 * UnrecognizedApplicationObject values.
 */
package app.device

import kotlinx.serialization.KSerializer

object UnrecognizedApplicationObjectSerializerProvider {
    fun serializer(): KSerializer<UnrecognizedApplicationObject> = UnrecognizedApplicationObjectSerializer
}
