/*
 * Encodes and decodes Header as a structure of three elements: a data string, a digest string and
 * a nullable gzip flag. It does this in the form the kotlinx.serialization plugin generates. The
 * descriptor built once in init fixes the element indices 0, 1 and 2, and childSerializers,
 * deserialize and serialize all rely on that order. Decoding records in a bit mask which elements
 * arrived and throws when either string is missing. Encoding omits a null gzip unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.StringSerializer

internal object HeaderSerializer : GeneratedSerializer<Header> {
    override val descriptor: SerialDescriptor

    init {
        // The true flag on gzip marks it optional, which lets deserialize accept input without it.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Payload.Header", this, 3)
        serialDescriptor.addElement("data", false)
        serialDescriptor.addElement("digest", false)
        serialDescriptor.addElement("gzip", true)
        descriptor = serialDescriptor
    }

    /**
     * Order must match element indices 0 to 2; gzip's serializer is nullable, so null is a valid
     * value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, BooleanSerializer.nullable)

    override fun deserialize(decoder: Decoder): Header {
        var gzip: Boolean? = null
        var data: String? = null
        var digest: String? = null
        // Each bit marks an element that was read.
        var seen: Int
        val input = decoder.beginStructure(descriptor)
        // A format that decodes sequentially supplies all three elements in index order, so every
        // bit is set at once.
        if (input.decodeSequentially()) {
            data = input.decodeStringElement(descriptor, 0)
            digest = input.decodeStringElement(descriptor, 1)
            gzip = input.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer, null)
            seen = 7
        } else {
            seen = 0
            var reading = true
            while (reading) {
                // Elements may arrive in any order or be absent; DECODE_DONE ends the loop and any
                // other index throws.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        data = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        digest = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current gzip is passed as the previous value, for use if the element
                        // appears again.
                        gzip = input.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer, gzip)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // data and digest are required: input holding only them gives 3; an absent gzip keeps
        // its default, null.
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, descriptor)
        return Header(data!!, digest!!, gzip)
    }

    override fun serialize(encoder: Encoder, value: Header) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.data)
        output.encodeStringElement(descriptor, 1, value.digest)
        // A null gzip is left out unless the format asks for default values to be encoded.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.gzip != null) {
            output.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer, value.gzip)
        }
        output.endStructure(descriptor)
    }
}
