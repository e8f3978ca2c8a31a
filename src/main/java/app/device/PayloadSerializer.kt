/*
 * Reads and writes a Payload as three required elements in a fixed order: encryptedBody as a
 * string, then header and integrity through their own serializers. Element indices 0, 1 and 2 map
 * to mask bits 1, 2 and 4, so a complete object gives a mask of 7. Sequential decoding reads all
 * three in order and sets the mask directly. Indexed decoding loops until DECODE_DONE, setting one
 * bit per key and throwing on an unknown index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
package app.device

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PayloadSerializer : GeneratedSerializer<Payload> {
    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    /**
     * The order must match the descriptor's element indices: 0 is the string, 1 the header and 2
     * the integrity.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), HeaderSerializer, IntegritySerializer)

    override fun deserialize(decoder: Decoder): Payload {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var header: Header? = null
        var integrity: Integrity? = null
        // bit mask of the elements that were read
        var seen: Int
        var encryptedBody: String? = null
        if (input.decodeSequentially()) {
            encryptedBody = input.decodeStringElement(desc, 0)
            header = input.decodeSerializableElement(desc, 1, HeaderSerializer, null)
            integrity = input.decodeSerializableElement(desc, 2, IntegritySerializer, null)
            seen = 7
        } else {
            var reading = true
            seen = 0
            while (reading) {
                when (val index = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        encryptedBody = input.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The earlier header is passed as the old value, so a repeated key lets
                        // the header serializer see what was read before.
                        header = input.decodeSerializableElement(desc, 1, HeaderSerializer, header)
                        seen = seen or 2
                    }
                    2 -> {
                        integrity = input.decodeSerializableElement(desc, 2, IntegritySerializer, integrity)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // For example, input without a header leaves seen at 5, and 5 and 7 gives 5, not 7, so
        // decoding fails with a missing-field exception.
        if (7 != (seen and 7)) throwMissingFieldException(seen, 7, desc)
        // The !! casts are reached only after the mask check has confirmed that all three elements
        // were assigned.
        return Payload(encryptedBody!!, header!!, integrity!!)
    }

    override fun serialize(encoder: Encoder, value: Payload) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.encryptedBody)
        output.encodeSerializableElement(desc, 1, HeaderSerializer, value.header)
        output.encodeSerializableElement(desc, 2, IntegritySerializer, value.integrity)
        output.endStructure(desc)
    }

    /**
     * Each element is registered as non-optional, which is why the mask check demands all three
     * bits.
     */
    private val serialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Payload", this, 3).apply {
            addElement("encryptedBody", false)
            addElement("header", false)
            addElement("integrity", false)
        }

}
