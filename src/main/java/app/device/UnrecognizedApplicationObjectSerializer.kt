/*
 * Converts UnrecognizedApplicationObject to and from a two-element structure: a required string
 * "type" and an optional, nullable JSON element "data". It implements kotlinx.serialization's
 * internal GeneratedSerializer and PluginGeneratedSerialDescriptor, which the file-level
 * suppression lets it reference. Reading accepts elements either in fixed order or by index until
 * the decoder reports done, then builds the object. Writing always emits the type and emits data
 * only when it is set or when the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

public object UnrecognizedApplicationObjectSerializer : GeneratedSerializer<UnrecognizedApplicationObject> {
    /**
     * Element 0 is "type" (required) and element 1 is "data" (optional); deserialize and serialize
     * rely on these same indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.UnrecognizedApplicationObject", this, 2).apply {
            addElement("type", false)
            addElement("data", true)
        }

    /**
     * The array order must match the element indices: a string serializer for type, then a
     * nullable JSON element serializer for data.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, JsonElementSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): UnrecognizedApplicationObject {
        var type: String? = null
        var data: JsonElement? = null
        val descriptor = descriptor
        val composeDecode = decoder.beginStructure(descriptor).apply {
            // When the decoder reports sequential decoding, both elements are read in declaration
            // order without asking for indices.
            if (decodeSequentially()) {
                type = decodeStringElement(descriptor, 0)
                data = decodeNullableSerializableElement(descriptor, 1, JsonElementSerializer, data)
            } else {
                var decodeContinue = true
                while (decodeContinue) {
                    // Elements may arrive in any order; an unknown index throws, and any element
                    // never seen keeps its null start value.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> decodeContinue = false
                        0 -> type = decodeStringElement(descriptor, 0)
                        1 -> data = decodeNullableSerializableElement(descriptor, 1, JsonElementSerializer, data)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // endStructure runs before the object is built; a missing "type" makes type!! throw, while
        // a missing "data" just leaves it null.
        return composeDecode.endStructure(descriptor).let { UnrecognizedApplicationObject(type!!, data) }
    }

    override fun serialize(encoder: Encoder, value: UnrecognizedApplicationObject) {
        val descriptor = descriptor
        val composeEncode = encoder.beginStructure(descriptor)
        composeEncode.encodeStringElement(descriptor, 0, value.type)
        // data is optional: written when set or when defaults are encoded.
        if (composeEncode.shouldEncodeElementDefault(descriptor, 1) || value.data != null) {
            composeEncode.encodeNullableSerializableElement(descriptor, 1, JsonElementSerializer, value.data)
        }
        // Closing the structure completes the written object.
        composeEncode.endStructure(descriptor)
    }
}
