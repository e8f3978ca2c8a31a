/*
 * Serializes UbaToken as a structure with one required string element, uba_token, using
 * library-internal serializer types that the file-level suppression allows. Decoding reads the
 * element sequentially or through an index loop, records it in a bit mask, and throws when it
 * never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object UbaTokenDataSerializer : GeneratedSerializer<UbaToken> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.UBATokenApplicationObject.Data", this, 1).apply {
            // false marks the element as required, which the bit-mask check below enforces.
            addElement("uba_token", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: UbaToken) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.ubaToken)
    }

    override fun deserialize(decoder: Decoder): UbaToken = decoder.decodeStructure(descriptor) {
        var output: String?
        var bitMask = 0
        // In sequential mode the decoder supplies elements in declared order, so element 0 is read
        // without asking for an index.
        if (decodeSequentially()) {
            output = decodeStringElement(descriptor, 0)
            bitMask = bitMask or 1
        } else {
            var loop = true
            output = null
            while (loop) {
                // -1 signals the end of the structure; any index other than 0 raises
                // UnknownFieldException.
                when (val isStatus = decodeElementIndex(descriptor)) {
                    -1 -> {
                        loop = false
                    }
                    0 -> {
                        // A repeated uba_token overwrites the earlier value.
                        output = decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    else -> throw UnknownFieldException(isStatus)
                }
            }
        }
        // The required "uba_token" element must have been read
        if (bitMask and 1 != 1) {
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        // output is non-null here because bit 1 is set only right after assigning it.
        UbaToken(output!!)
    }
}
