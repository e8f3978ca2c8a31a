@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object SignatureListSerializer : GeneratedSerializer<SignatureList> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("signature_list", this, 1).apply {
            // Marked non-optional, so "data" is a required field.
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SignatureDataSerializer)

    override fun deserialize(decoder: Decoder): SignatureList {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var bitMask0 = 0
        var localData: SignatureData? = null
        var done = false
        // In sequential mode the decoder guarantees field order, so the only field is read once
        // without asking for an index.
        if (input.decodeSequentially()) {
            localData = input.decodeSerializableElement(desc, 0, SignatureDataSerializer, localData)
            // Bit 0 records that "data" was read, and the mask goes to the SignatureList
            // constructor.
            bitMask0 = bitMask0 or 1
        } else {
            while (!done) {
                // -1 ends the loop, and any index except 0 is rejected because the descriptor
                // declares one element.
                when (val index = input.decodeElementIndex(desc)) {
                    -1 -> done = true
                    0 -> {
                        localData = input.decodeSerializableElement(desc, 0, SignatureDataSerializer, localData)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        if (1 != (bitMask0 and 1)) throwMissingFieldException(bitMask0, 1, desc)
        return SignatureList(localData!!)
    }

    override fun serialize(encoder: Encoder, value: SignatureList) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeSerializableElement(desc, 0, SignatureDataSerializer, value.data)
        output.endStructure(desc)
    }
}
