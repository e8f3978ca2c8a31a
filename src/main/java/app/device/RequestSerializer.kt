/*
 * Reads and writes a SigFileRequest as a structure named "request" holding one mandatory element,
 * "data", which SigFileRequestDataSerializer handles. Serialization always emits that element.
 * Deserialization either reads it directly or loops over keyed elements until the decoder reports
 * the end. Any element index besides 0 aborts with UnknownFieldException, and a missing "data" is
 * caught by a bit-mask check after the structure is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object RequestSerializer : GeneratedSerializer<SigFileRequest> {
    override val descriptor: SerialDescriptor
    /**
     * Child serializers are listed in element order; index 0 is the "data" serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(SigFileRequestDataSerializer)

    override fun deserialize(decoder: Decoder): SigFileRequest {
        val descriptor2: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor2)
        var data: TypedVersion? = null
        // Bit mask of the elements that were read
        var seen = 0
        // In sequential mode the format supplies every element in order, so element 0 is read once
        // and the mask is set to 1 directly.
        if (beginStructure.decodeSequentially()) {
            data = beginStructure.decodeSerializableElement(descriptor2, 0, SigFileRequestDataSerializer, null)
            seen = 1
        } else {
            var z = true
            while (z) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor2)
                if (decodeElementIndex == -1) {
                    z = false
                } else if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    // If "data" appears again, its previous value is passed back in.
                    data = beginStructure.decodeSerializableElement(descriptor2, 0, SigFileRequestDataSerializer, data)
                    seen = seen or 1
                }
            }
        }
        beginStructure.endStructure(descriptor2)
        // Once "data" has been read, seen is 1, 1 and 1 equals 1, and the check passes; if seen is
        // 0, the missing-field error is thrown.
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descriptor2)
        return SigFileRequest(data!!)
    }

    override fun serialize(encoder: Encoder, value: SigFileRequest) {
        val descriptor2: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor2)
        beginStructure.encodeSerializableElement(descriptor2, 0, SigFileRequestDataSerializer, value.data)
        beginStructure.endStructure(descriptor2)
    }

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("request", this, 1)
        // false marks "data" as required, matching the mask check in deserialize.
        pluginGeneratedSerialDescriptor.addElement("data", false)
        descriptor = pluginGeneratedSerialDescriptor
    }
}
