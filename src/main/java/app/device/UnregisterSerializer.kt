@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UnregisterSerializer : GeneratedSerializer<UnregisterRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("unregister", UnregisterSerializer, 0)

    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): UnregisterRequest {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // Outside sequential mode one index is read, and with no elements anything but DECODE_DONE
        // is an unknown field.
        if (!input.decodeSequentially()) {
            val index = input.decodeElementIndex(desc)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // The type has no fields.
        return UnregisterRequest()
    }

    override fun serialize(encoder: Encoder, value: UnregisterRequest) {
        val desc = descriptor
        // No fields: an empty structure.
        encoder.beginStructure(desc).endStructure(desc)
    }
}
