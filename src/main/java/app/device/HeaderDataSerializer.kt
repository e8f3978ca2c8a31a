/*
 * Converts HeaderData to and from any kotlinx.serialization format as a two-element structure.
 * deserialize takes one of two paths. If the decoder allows sequential decoding, it reads both
 * elements by position and marks both as seen. Otherwise it loops over element indices in whatever
 * order the input gives them and records each field it sees in a bitmask. After the structure is
 * closed, the mask must equal 3 or a missing-field exception is thrown, so both elements are
 * required. serialize writes the same two elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [HeaderData].
 *
 * Reads and writes the "antiReplay" ([AntiReplay2]) and "crypto" ([Crypto]) elements.
 */
@OptIn(InternalSerializationApi::class)
internal object HeaderDataSerializer : GeneratedSerializer<HeaderData> {
    /**
     * The order of these addElement calls fixes the element indices, 0 and 1, that deserialize and
     * serialize both use. The false argument marks each element as not optional.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.belnevio.sse.models.HeaderData", HeaderDataSerializer, 2).apply {
                addElement("antiReplay", false)
                addElement("crypto", false)
            }

    /**
     * The position in this array must match the descriptor index: slot 0 is antiReplay and slot 1
     * is crypto.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(AntiReplaySerializer, CryptoSerializer)
    }

    override fun deserialize(decoder: Decoder): HeaderData {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var antiReplay: AntiReplay2? = null
        var crypto: Crypto? = null
        // Bit 0x1 records antiReplay and bit 0x2 records crypto, so having both gives 3.
        var seenFieldsMask = 0

        if (compositeDecoder.decodeSequentially()) {
            // Positional decoding fast path.
            antiReplay =
                    compositeDecoder.decodeSerializableElement(
                            descriptor,
                            0,
                            AntiReplaySerializer,
                            null
                    ) as AntiReplay2?
            crypto =
                    compositeDecoder.decodeSerializableElement(descriptor, 1, CryptoSerializer, null) as Crypto?
            seenFieldsMask = 0x3
        } else {
            var index: Int
            val loop = true
            while (loop) {
                // A repeated index is decoded again with the earlier value passed in as the
                // previous value. It sets the same bit again, so a duplicate leaves the mask
                // unchanged.
                index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break // Loop termination marker.
                    0 -> {
                        antiReplay =
                                compositeDecoder.decodeSerializableElement(
                                        descriptor,
                                        0,
                                        AntiReplaySerializer,
                                        antiReplay
                                ) as AntiReplay2?
                        seenFieldsMask = seenFieldsMask or 0x1
                    }
                    1 -> {
                        crypto =
                                compositeDecoder.decodeSerializableElement(
                                        descriptor,
                                        1,
                                        CryptoSerializer,
                                        crypto
                                ) as Crypto?
                        seenFieldsMask = seenFieldsMask or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // For example, input that holds only crypto leaves the mask at 2, and the exception is
        // given 2 seen against 3 expected.
        if (seenFieldsMask != 3) throwMissingFieldException(seenFieldsMask, 3, descriptor)
        // These non-null assertions rely on the mask check above having confirmed that both
        // elements were decoded.
        return HeaderData(antiReplay!!, crypto!!)
    }

    override fun serialize(encoder: Encoder, value: HeaderData) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Begin and end structure wrap the two fields.
        compositeEncoder.encodeSerializableElement(descriptor, 0, AntiReplaySerializer, value.antiReplay)
        compositeEncoder.encodeSerializableElement(descriptor, 1, CryptoSerializer, value.crypto)
        compositeEncoder.endStructure(descriptor)
    }
}
