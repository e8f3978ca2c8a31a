/*
 * Reads and writes TokenApplicationObject as a structure named "uba_token" with one required
 * element, "data", encoded by UbaTokenDataSerializer. deserialize fills a single field and records
 * in a bit mask whether it was seen, then builds the object. serialize writes that one element
 * back in the same slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Generated serializer for [TokenApplicationObject]. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object TokenSerializer :
    GeneratedSerializer<TokenApplicationObject> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("uba_token", this, 1).apply {
            addElement("data", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UbaTokenDataSerializer,
    )

    override fun deserialize(decoder: Decoder): TokenApplicationObject {
        val dec = decoder.beginStructure(descriptor)
        var field0: UbaToken? = null
        // Bit 0 marks "data" as read; in sequential mode the decoder yields every element in
        // order, so the bit starts set.
        var present = 0x0000_0001
        if (dec.decodeSequentially()) {
            field0 = dec.decodeSerializableElement(descriptor, 0, UbaTokenDataSerializer, null)
        } else {
            // Out-of-order decoding starts with nothing seen; if index 0 repeats, the earlier
            // value is passed back into the serializer.
            present = 0x0000_0000
            do {
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0x0000_0000 -> {
                        field0 =
                            dec.decodeSerializableElement(descriptor, idx, UbaTokenDataSerializer, field0)
                        present = present or 0x0000_0001
                    }

                    else -> throw UnknownFieldException(idx)
                }
            } while (true)
        }
        dec.endStructure(descriptor)
        // The seen-fields mask reports a missing "data".
        if (1 != (present and 1)) throwMissingFieldException(present, 1, descriptor)
        // The mask check above ensures field0 was assigned before the non-null assertion; for
        // example, an empty object ends with present 0 and fails with a missing-field error
        // instead of failing here.
        return TokenApplicationObject(field0!!)
    }

    override fun serialize(encoder: Encoder, value: TokenApplicationObject) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, UbaTokenDataSerializer, value.data)
        }
    }
}
