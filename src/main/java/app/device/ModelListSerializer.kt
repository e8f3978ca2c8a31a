/*
 * Serializes ModelsPayload with kotlinx.serialization as a structure named "model" holding one
 * required element, "models", a list of Int; the file-level suppression lets it use the library's
 * internal serializer classes. Reading accepts two decoder protocols: sequential, where element 0
 * is read directly, and indexed, where indices are read until DECODE_DONE. A bit mask records
 * whether "models" was read, and the payload is built only after the structure is closed and that
 * bit is checked. Writing emits the same single element between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ModelListSerializer : GeneratedSerializer<ModelsPayload> {
    /**
     * The false flag marks "models" as not optional, so input without it fails the missing-field
     * check in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("model", this, 1).apply {
        addElement("models", false)
    }

    /**
     * The entries follow descriptor order; index 0 is the same list-of-Int serializer that
     * deserialize and serialize pass for element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ArrayListSerializer(IntSerializer))

    override fun deserialize(decoder: Decoder): ModelsPayload {
        var localDesc = descriptor
        val beginResult = decoder.beginStructure(localDesc)
        // Bit 0 stands for "models"; it is set whenever that element is decoded, on either path.
        var bitMask0 = 0
        var local0: List<Int>? = null
        // Sequential mode means the decoder supplies every element in order, so the single element
        // is read without asking for an index.
        if (beginResult.decodeSequentially()) { // sequential decoding protocol
            local0 = beginResult.decodeSerializableElement(localDesc, 0, ArrayListSerializer(IntSerializer), null)
            bitMask0 = bitMask0 or 1
        } else {
            while (true) {
                var index = beginResult.decodeElementIndex(localDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The value read so far is passed as the previous value, so a repeated
                        // "models" key is handed to the list serializer rather than dropped
                        // silently.
                        local0 = beginResult.decodeSerializableElement(localDesc, index, ArrayListSerializer(IntSerializer), local0)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        beginResult.endStructure(localDesc)
        // For input with no "models" key, the loop ends at once and the mask is 0; 0 and 1 equals
        // 0, not 1, so an exception naming the field is thrown and the non-null assertion below is
        // never reached with null.
        if (bitMask0 and 1 != 1) throwMissingFieldException(bitMask0, 1, localDesc)
        return ModelsPayload(local0!!)
    }

    override fun serialize(encoder: Encoder, value: ModelsPayload) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The field is written between beginStructure and endStructure.
        output.encodeSerializableElement(serialDesc, 0, ArrayListSerializer(IntSerializer), value.models)
        output.endStructure(serialDesc)
    }
}
