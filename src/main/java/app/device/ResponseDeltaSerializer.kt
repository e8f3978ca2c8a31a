/*
 * Reads and writes a ResponseDelta as a one-element structure named response_delta, whose single
 * data element is handled by ResponseDeltaDataSerializer. Deserialize reads that element directly
 * when the decoder is sequential. Otherwise it loops over element indices, recording the data
 * element in the mask's lowest bit and throwing on any unknown index. If data never appears, a
 * missing-field error is raised before construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ResponseDeltaSerializer : GeneratedSerializer<ResponseDelta> {
    /**
     * One required element, so input without data fails the mask check.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("response_delta", this, 1).apply {
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ResponseDeltaDataSerializer)

    override fun deserialize(decoder: Decoder): ResponseDelta = decoder.decodeStructure(descriptor) {
        // flag keeps the index loop running until the decoder reports DECODE_DONE.
        var flag = true
        var data1: ResponseDeltaData? = null
        var i: Int
        if (decodeSequentially()) {
            data1 = decodeSerializableElement(descriptor, 0, ResponseDeltaDataSerializer, null)
            // Sequential decoding always reads element 0, so the mask is set to 1 directly.
            i = 1
        } else {
            i = 0
            while (flag) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        data1 = decodeSerializableElement(descriptor, 0, ResponseDeltaDataSerializer, data1)
                        // A repeated data element is decoded against the earlier value, and bit 1
                        // stays set.
                        i = i or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // i holds one bit per element that was read
        if (1 != (i and 1)) throwMissingFieldException(i, 1, descriptor)
        ResponseDelta(data1!!)
    }

    override fun serialize(encoder: Encoder, value: ResponseDelta) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ResponseDeltaDataSerializer, value.data)
        }
    }
}
