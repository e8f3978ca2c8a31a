/*
 * Serializes Crypto header data with kotlinx.serialization, mapping eleven properties to eleven
 * serial elements by fixed index. The descriptor fixes each element's name and index. deserialize
 * reads elements either in one sequential pass or one index at a time, records each in a bitmask,
 * and rejects any structure missing an element before building Crypto. serialize writes the same
 * indices in the same order, and childSerializers lists one serializer per index, so all four must
 * stay aligned when an element is added or moved. The file-level suppression is what allows the
 * library's internal serializer classes to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object CryptoSerializer : GeneratedSerializer<Crypto> {
    /**
     * Element indices come from the order of the addElement calls, 0 through 10, and the count of
     * 11 must match them. Encoded names such as body-md differ from the Kotlin property names, and
     * formats like JSON use these names as keys.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.HeaderData.Crypto",
        this,
        11
    ).apply {
        addElement("peerEncPubkey", isOptional = false)
        addElement("signingPubkey", isOptional = false)
        addElement("wrappedSymEnckey", isOptional = false)
        addElement("iv", isOptional = false)
        addElement("body-md", isOptional = false)
        addElement("antiTamper-md", isOptional = false)
        addElement("antiTamperMode", isOptional = false)
        addElement("asym", isOptional = false)
        addElement("sym", isOptional = false)
        addElement("encode", isOptional = false)
        addElement("wrappedSymIntegKey", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): Crypto {
        // Bit per element index, set when that element was read
        var seen = 0
        var peerEncPubkey: List<String>? = null
        var signingPubkey: String? = null
        var wrappedSymEnckey: String? = null
        var iv: String? = null
        var bodyMd: String? = null
        var antiTamperMd: String? = null
        var antiTamperMode: String? = null
        var asym: String? = null
        var sym: String? = null
        var encode: String? = null
        var wrappedSymIntegKey: String? = null
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Formats that promise every element in descriptor order return true here, so each index
        // is read directly without calling decodeElementIndex.
        if (composite.decodeSequentially()) {
            peerEncPubkey = composite.decodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), null)
            signingPubkey = composite.decodeStringElement(descriptor, 1)
            // Index 2 is the only nullable element, matching the nullable serializer at position 2
            // in childSerializers.
            wrappedSymEnckey = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            iv = composite.decodeStringElement(descriptor, 3)
            bodyMd = composite.decodeStringElement(descriptor, 4)
            antiTamperMd = composite.decodeStringElement(descriptor, 5)
            antiTamperMode = composite.decodeStringElement(descriptor, 6)
            asym = composite.decodeStringElement(descriptor, 7)
            sym = composite.decodeStringElement(descriptor, 8)
            encode = composite.decodeStringElement(descriptor, 9)
            wrappedSymIntegKey = composite.decodeStringElement(descriptor, 10)
            // 2047 has bits 0 through 10 set, one per element, which the sequential path
            // guarantees.
            seen = 2047
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                // Minus one is the decoder's signal that no elements remain in this structure.
                if (index == -1) {
                    break
                }
                // Each case sets bit 1 shl index. For example, input carrying only indices 0 and 3
                // leaves seen at 1 or 8, which is 9, and the later check fails.
                when (index) {
                    0 -> {
                        // The previous value is passed so that a repeated element is decoded with
                        // the earlier result as its starting value.
                        peerEncPubkey = composite.decodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), peerEncPubkey)
                        seen = seen or 1
                    }
                    1 -> {
                        signingPubkey = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        wrappedSymEnckey = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, wrappedSymEnckey)
                        seen = seen or 4
                    }
                    3 -> {
                        iv = composite.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        bodyMd = composite.decodeStringElement(descriptor, 4)
                        seen = seen or 16
                    }
                    5 -> {
                        antiTamperMd = composite.decodeStringElement(descriptor, 5)
                        seen = seen or 32
                    }
                    6 -> {
                        antiTamperMode = composite.decodeStringElement(descriptor, 6)
                        seen = seen or 64
                    }
                    7 -> {
                        asym = composite.decodeStringElement(descriptor, 7)
                        seen = seen or 128
                    }
                    8 -> {
                        sym = composite.decodeStringElement(descriptor, 8)
                        seen = seen or 256
                    }
                    9 -> {
                        encode = composite.decodeStringElement(descriptor, 9)
                        seen = seen or 512
                    }
                    10 -> {
                        wrappedSymIntegKey = composite.decodeStringElement(descriptor, 10)
                        seen = seen or 1024
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow all element reads of this structure, on either path.
        composite.endStructure(descriptor)
        // Every element is required: a clear bit in the mask fails with a missing-field error.
        if (seen != 2047) throwMissingFieldException(seen, 2047, descriptor)
        // The non-null assertions hold after the mask check for every property except
        // wrappedSymEnckey, which can decode to null and is passed as is.
        return Crypto(peerEncPubkey!!, signingPubkey!!, wrappedSymEnckey, iv!!, bodyMd!!, antiTamperMd!!, antiTamperMode!!, asym!!, sym!!, encode!!, wrappedSymIntegKey!!)
    }

    override fun serialize(encoder: Encoder, value: Crypto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Fields are written in element order, inside the begin and end calls.
        composite.encodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), value.peerEncPubkey)
        composite.encodeStringElement(descriptor, 1, value.signingPubkey)
        // A null wrappedSymEnckey is written through the nullable path, so it round-trips through
        // deserialize at index 2.
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.wrappedSymEnckey)
        composite.encodeStringElement(descriptor, 3, value.iv)
        composite.encodeStringElement(descriptor, 4, value.bodyMd)
        composite.encodeStringElement(descriptor, 5, value.antiTamperMd)
        composite.encodeStringElement(descriptor, 6, value.antiTamperMode)
        composite.encodeStringElement(descriptor, 7, value.asym)
        composite.encodeStringElement(descriptor, 8, value.sym)
        composite.encodeStringElement(descriptor, 9, value.encode)
        composite.encodeStringElement(descriptor, 10, value.wrappedSymIntegKey)
        composite.endStructure(descriptor)
    }

    /**
     * Array position equals element index. The list serializer at 0 and the nullable entry at 2
     * must mirror the types used in deserialize and serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ArrayListSerializer(StringSerializer),
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer
        )
    }
}
