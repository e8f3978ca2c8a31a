/*
 * Converts InMobileServerKeys to and from any kotlinx.serialization format as a structure of seven
 * string elements. Only encryptionAlgorithm may be null or missing. The descriptor fixes each
 * element's index and name, and childSerializers supplies the serializer for each index.
 * deserialize reads the elements either in fixed order or by index, records the ones that arrived
 * in a bit mask, and rejects input that lacks a required field. serialize writes the elements in
 * index order and skips a null encryptionAlgorithm unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.InMobileServerKeys
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object InMobileServerKeysSerializer : GeneratedSerializer<InMobileServerKeys> {

    /**
     * There are seven elements, and the second addElement argument marks an element as optional.
     * It is true only for encryptionAlgorithm at index 2, which is why bit 4 is left out of the
     * required mask 123.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.InMobileServerKeys", this, 7).apply {
            addElement("encryptionPubKey", false)
            addElement("encryptionPubKeyType", false)
            addElement("encryptionAlgorithm", true)
            addElement("signature", false)
            addElement("signatureType", false)
            addElement("signingPubKey", false)
            addElement("signingPubKeyType", false)
        }

    /**
     * There is one serializer per descriptor index, in the same order. Only index 2 is nullable,
     * which matches encryptionAlgorithm being the one nullable constructor argument.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer, stringSerializer, stringSerializer.nullable,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): InMobileServerKeys {
        val serialDescriptor = descriptor
        val input = decoder.beginStructure(serialDescriptor)
        // Each local starts as null, so an element that never arrives stays null and is caught by
        // the mask check before the !! below.
        var encryptionPubKey: String? = null
        var encryptionPubKeyType: String? = null
        var encryptionAlgorithm: String? = null
        var signature: String? = null
        var signatureType: String? = null
        var signingPubKey: String? = null
        var signingPubKeyType: String? = null
        // Bit i is set once element i has been read.
        var seenMask = 0
        // A format that promises every element in descriptor order skips the index loop. All seven
        // elements are then read, so the mask becomes 127, which is 2^7 - 1.
        if (input.decodeSequentially()) {
            encryptionPubKey = input.decodeStringElement(serialDescriptor, 0)
            encryptionPubKeyType = input.decodeStringElement(serialDescriptor, 1)
            // The previous-value argument is null because nothing has been read into this field
            // yet.
            encryptionAlgorithm = input.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), null)
            signature = input.decodeStringElement(serialDescriptor, 3)
            signatureType = input.decodeStringElement(serialDescriptor, 4)
            signingPubKey = input.decodeStringElement(serialDescriptor, 5)
            signingPubKeyType = input.decodeStringElement(serialDescriptor, 6)
            seenMask = 127
        } else {
            var reading = true
            while (reading) {
                // decodeElementIndex returns indices in whatever order the input holds them, and
                // DECODE_DONE at the end of the structure. A repeated key overwrites the earlier
                // value.
                when (val index = input.decodeElementIndex(serialDescriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        encryptionPubKey = input.decodeStringElement(serialDescriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        encryptionPubKeyType = input.decodeStringElement(serialDescriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        // The value read so far is passed as the previous value for formats that
                        // make use of it.
                        encryptionAlgorithm = input.decodeNullableSerializableElement(
                            serialDescriptor, 2, String.serializer(), encryptionAlgorithm
                        )
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        signature = input.decodeStringElement(serialDescriptor, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        signatureType = input.decodeStringElement(serialDescriptor, 4)
                        seenMask = seenMask or 16
                    }
                    5 -> {
                        signingPubKey = input.decodeStringElement(serialDescriptor, 5)
                        seenMask = seenMask or 32
                    }
                    6 -> {
                        signingPubKeyType = input.decodeStringElement(serialDescriptor, 6)
                        seenMask = seenMask or 64
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed first, and then the mask decides whether the collected values
        // form a valid object.
        input.endStructure(serialDescriptor)
        // The mask tells which elements were read; for example 123 (127 minus 4) means only
        // encryptionAlgorithm was missing, which is allowed (it defaults to null).
        if (seenMask and 123 != 123) throwMissingFieldException(seenMask, 123, serialDescriptor)
        // The mask check guarantees that all six required locals were assigned a String, so these
        // !! operators hold for decoded input.
        return InMobileServerKeys(
            encryptionPubKey!!, encryptionPubKeyType!!, encryptionAlgorithm,
            signature!!, signatureType!!, signingPubKey!!, signingPubKeyType!!
        )
    }

    override fun serialize(encoder: Encoder, value: InMobileServerKeys) {
        val serialDescriptor = descriptor
        val output = encoder.beginStructure(serialDescriptor)
        // Elements are written with this descriptor's indices and names.
        output.encodeStringElement(serialDescriptor, 0, value.encryptionPubKey)
        output.encodeStringElement(serialDescriptor, 1, value.encryptionPubKeyType)
        // encryptionAlgorithm is written when it is non-null or when the format encodes defaults.
        // Otherwise it is omitted and decodes back to null.
        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.encryptionAlgorithm != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.encryptionAlgorithm)
        }
        output.encodeStringElement(serialDescriptor, 3, value.signature)
        output.encodeStringElement(serialDescriptor, 4, value.signatureType)
        output.encodeStringElement(serialDescriptor, 5, value.signingPubKey)
        output.encodeStringElement(serialDescriptor, 6, value.signingPubKeyType)
        output.endStructure(serialDescriptor)
    }

    /**
     * Delegates to the interface default and adds no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
