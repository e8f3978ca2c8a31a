/*
 * Serializes ErrorResponse by hand as a class descriptor named "error" with a single nullable
 * element "data", delegating its contents to ErrorDataSerializer. The Suppress annotation gives
 * access to the internal GeneratedSerializer interface. serialize and deserialize both use the
 * same descriptor and element index 0, so the two must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ErrorSerializer : GeneratedSerializer<ErrorResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("error") {
        element("data", ErrorDataSerializer.nullable.descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: ErrorResponse) {
        val desc = descriptor
        val componentOutput = encoder.beginStructure(desc)
        componentOutput.encodeNullableSerializableElement(desc, 0, ErrorDataSerializer, value.data)
        componentOutput.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): ErrorResponse {
        val desc = descriptor
        var decoded__data_: TypeHolder? = null
        val composite = decoder.beginStructure(desc)
        // Formats that guarantee element order let the decoder read index 0 directly without an
        // index loop.
        if (composite.decodeSequentially()) {
            decoded__data_ = composite.decodeNullableSerializableElement(desc, 0, ErrorDataSerializer, null)
        } else {
            while (true) {
                // -1 is the decode-done marker that ends the loop; any index other than 0 is an
                // unknown field and throws.
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> break
                    // The earlier value is passed in, so a repeated "data" element is decoded
                    // against it rather than from scratch.
                    0 -> decoded__data_ =
                        composite.decodeNullableSerializableElement(desc, 0, ErrorDataSerializer, decoded__data_)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // If "data" never appears, the response is built with null.
        return ErrorResponse(decoded__data_)
    }

    /**
     * Matches the descriptor's single element, nullable like the field.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ErrorDataSerializer.nullable)
    }
}
