@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NameValuePairSerializer : GeneratedSerializer<NameValuePair> {
    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): NameValuePair {
        val dec = decoder.beginStructure(descriptor)
        var name: String? = null
        var value: String? = null
        var bitMask0 = 0

        // In sequential mode the format supplies every element in order, so both fields count as
        // seen (0b11).
        if (dec.decodeSequentially()) {
            name = dec.decodeStringElement(descriptor, 0)
            value = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            bitMask0 = 0b11
        } else {
            while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // Bit 0 marks name and bit 1 marks value.
                    0 -> {
                        name = dec.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        // A repeated value key passes the earlier value as the previous one.
                        value = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), value)
                        bitMask0 = bitMask0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // The seen-fields mask reports missing fields.
        if (bitMask0 != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return NameValuePair(name!!, value)
    }

    override fun serialize(encoder: Encoder, value: NameValuePair) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.name)
        output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.value)
        output.endStructure(desc)
    }

    /**
     * Element order sets the indexes: 0 is name and 1 is value. It must match childSerializers.
     * Both elements are marked as not optional.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("com.belnevio.sse.models.NameValuePair", this, 2).apply {
                addElement("name", false)
                addElement("value", false)
            }
}
