/*
 * Serializer for DeltaRequest, a structure with one required element, "data", encoded by
 * DeltaRequestDataSerializer. Deserialization supports formats that read elements sequentially as
 * well as formats that report element indices. It records which elements it has seen in a bit mask
 * and fails if "data" never arrived. Serialization writes that single element back out. Internal
 * serialization APIs are used, hence the opt-in and the visibility suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RequestDeltaSerializer : GeneratedSerializer<DeltaRequest> {
    /**
     * The serial name is request_delta, with one element at index 0; false marks that element as
     * not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("request_delta", this, 1).apply {
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DeltaRequestDataSerializer)
    }

    override fun deserialize(decoder: Decoder): DeltaRequest {
        var data: VersionChange? = null
        var decodeCount = 0

        var input = decoder.beginStructure(descriptor)

        // Sequential formats guarantee elements arrive in descriptor order, so index 0 is read
        // directly without asking for indices.
        if (input.decodeSequentially()) {
            data = input.decodeSerializableElement(descriptor, 0, DeltaRequestDataSerializer, data) as VersionChange?
            decodeCount = 1
        } else {
            var index: Int
            var continueLoop = true
            while (continueLoop) {
                index = input.decodeElementIndex(descriptor)
                // -1 is the decoder's signal that no elements remain.
                if (index == -1) {
                    continueLoop = false
                } else {
                    // Only index 0 exists, so any other index is an unrecognised field.
                    if (index != 0) {
                        throw UnknownFieldException(index)
                    }
                    data = input.decodeSerializableElement(descriptor, 0, DeltaRequestDataSerializer, data) as VersionChange?
                    // Bit mask of the elements that were present
                    decodeCount = decodeCount or 1
                }
            }
        }

        input.endStructure(descriptor)
        // The presence mask has bit 0 set only when "data" was read; it is required.
        if (1 != (decodeCount and 1)) throwMissingFieldException(decodeCount, 1, descriptor)
        return DeltaRequest(data!!)
    }

    override fun serialize(encoder: Encoder, value: DeltaRequest) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, DeltaRequestDataSerializer, value.data)
        composite.endStructure(descriptor)
    }
}
