/*
 * Reads and writes a TypeHolder as a structure with a single nullable string element named type.
 * Decoding either takes the sequential path or loops over element indexes, records seen elements
 * in a bit mask, and fails when type never appeared. Encoding writes that one element between
 * beginStructure and endStructure. Visibility checks are suppressed so internal
 * kotlinx.serialization helpers can be reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ErrorDataSerializer : GeneratedSerializer<TypeHolder> {
        /**
         * Element 0 is marked required, so a missing type is an error even though its value may be
         * null.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.ErrorResponse.Data", this, 1).apply {
            addElement("type", isOptional = false)
         }

        /**
         * Entries follow element indexes; index 0 uses the nullable String serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer().nullable)

        override fun deserialize(decoder: Decoder): TypeHolder {
            val dec: CompositeDecoder = decoder.beginStructure(descriptor)
            var type: String? = null
            // bit mask of the elements that were read
            var seen = 0
            // In sequential mode every element arrives in order, so the mask is set to 1 without
            // index lookup.
            if (dec.decodeSequentially()) { // sequential decoding protocol
                type = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type)
                seen = 1
            } else {
                while (true) {
                    // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
                    when (val index = dec.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            type = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type)
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            dec.endStructure(descriptor)
            // For example, input {} leaves seen at 0 and throws, while {"type":null} sets it to 1
            // and returns TypeHolder(null).
            if (seen and 1 != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            return TypeHolder(type)
        }

        override fun serialize(encoder: Encoder, value: TypeHolder) {
            val enc: CompositeEncoder = encoder.beginStructure(descriptor)
            // The one field is written between begin and end.
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.type)
            enc.endStructure(descriptor)
        }
    }
