/*
 * Converts Io to and from a kotlinx.serialization structure holding two required string lists,
 * inputs at index 0 and outputs at index 1, each handled by ArrayListSerializer over
 * StringSerializer. Decoding reads between beginStructure and endStructure, either sequentially or
 * by element index, tracks which lists appeared in a two-bit mask, and fails unless both did.
 * Encoding writes both lists unconditionally, empty ones included, so what serialize produces
 * carries both elements that deserialize requires.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object IoSerializer : GeneratedSerializer<Io> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Io", this, 2)
            .apply {
                // The false flag makes each list required; input that omits one is rejected at
                // decode time rather than given a default.
                addElement("inputs", false)
                addElement("outputs", false)
            }

    /**
     * Element serializers are listed in index order, inputs then outputs.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ArrayListSerializer(StringSerializer), ArrayListSerializer(StringSerializer))

    override fun deserialize(decoder: Decoder): Io {
        val descriptor = descriptor

        var dec0: List<String>? = null
        var dec1: List<String>? = null
        // Bit n is set once element n has been decoded
        var seen: Int
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential formats deliver both lists in order, so the mask is set to 3 without
        // per-element bookkeeping.
        if (compositeDecoder.decodeSequentially()) {
            dec0 = compositeDecoder.decodeSerializableElement(
                descriptor,
                0,
                ArrayListSerializer(StringSerializer),
                null
            )
            dec1 = compositeDecoder.decodeSerializableElement(
                descriptor,
                1,
                ArrayListSerializer(StringSerializer),
                null
            )
            seen = 3
        } else {
            seen = 0
            loop@ while (true) {
                // Elements may arrive in any order; an index other than 0 or 1 raises
                // UnknownFieldException.
                when (val iNdEx = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // The list decoded so far is passed as the previous value, leaving a
                        // repeated key to the format's merge or replace handling.
                        dec0 = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            ArrayListSerializer(StringSerializer),
                            dec0
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        dec1 = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            1,
                            ArrayListSerializer(StringSerializer),
                            dec1
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(iNdEx)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)

        // Both lists are required: a clear bit in seen fails with a missing-field error.
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // With seen equal to 3, both locals hold lists and the !! assertions hold; for example,
        // input with only inputs leaves seen at 1 and fails the check with outputs reported
        // missing.
        return Io(
            dec0!!,
            dec1!!,
        )
    }

    override fun serialize(encoder: Encoder, value: Io) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Both elements are written between beginStructure and endStructure.
        compositeEncoder.encodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), value.inputs)
        compositeEncoder.encodeSerializableElement(descriptor, 1, ArrayListSerializer(StringSerializer), value.outputs)
        compositeEncoder.endStructure(descriptor)
    }
}
