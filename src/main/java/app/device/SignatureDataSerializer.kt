/*
 * Converts SignatureData to and from a three-field structure: "type" and "version" strings plus
 * "entry", a list of raw JSON elements. childSerializers lists these serializers in index order 0
 * to 2, which must match the order of the addElement calls. Decoding fills local variables, sets
 * one bit per field, and checks all three bits after closing the structure. Encoding writes the
 * fields in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object SignatureDataSerializer : GeneratedSerializer<SignatureData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.SignatureData", SignatureDataSerializer, 3).apply {
            addElement("type", false)
            addElement("version", false)
            addElement("entry", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, ArrayListSerializer(JsonElementSerializer))
    }

    override fun deserialize(decoder: Decoder): SignatureData {
        val descriptor = descriptor
        var index: Int
        var version: String? = null
        var entries: List<JsonElement>? = null
        var type: String? = null
        var bitmask = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            type = input.decodeStringElement(descriptor, 0)
            version = input.decodeStringElement(descriptor, 1)
            entries = input.decodeSerializableElement(descriptor, 2, ArrayListSerializer(JsonElementSerializer), null) as List<JsonElement>
            // 7 is binary 111, which marks type, version and entry as read, because sequential
            // mode yields every element.
            bitmask = 7
        } else {
            var decoding = true
            loop@ while (decoding) {
                index = input.decodeElementIndex(descriptor)
                // Fields may arrive in any order. Each case ORs in its own bit: 1 for type, 2 for
                // version, 4 for entry.
                when (index) {
                    0 -> {
                        type = input.decodeStringElement(descriptor, 0)
                        bitmask = bitmask or 1
                    }
                    1 -> {
                        version = input.decodeStringElement(descriptor, 1)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        // If entry appears again, the earlier list is passed as the previous
                        // value.
                        entries = input.decodeSerializableElement(descriptor, 2, ArrayListSerializer(JsonElementSerializer), entries) as List<JsonElement>
                        bitmask = bitmask or 4
                    }
                    -1 -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Example: input with type and entry but no version gives a bitmask of 1 or 4 = 5. Then 5
        // and 7 is 5, not 7, so the missing-field exception is thrown.
        if (7 != (bitmask and 7)) throwMissingFieldException(bitmask, 7, descriptor)
        return SignatureData(type!!, version!!, entries!!)
    }

    override fun serialize(encoder: Encoder, value: SignatureData) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.type)
        output.encodeStringElement(descriptor, 1, value.version)
        output.encodeSerializableElement(descriptor, 2, ArrayListSerializer(JsonElementSerializer), value.entry)
        output.endStructure(descriptor)
    }
}
