/*
 * Encodes SigFileVersions as a structure named server_signature_list_version with one required
 * element, data, which SigFileVersionsSerializer handles. Decoding either reads that element in
 * one sequential step or loops over element indices. The loop records in a bit mask whether data
 * arrived, and decoding fails after the structure ends if it never did.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly", replaceWith = ReplaceWith(expression = ""))
object ServerSignatureListVersionSerializer : GeneratedSerializer<SigFileVersions> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("server_signature_list_version", this, 1)
        // Passing false makes data non-optional, so the missing-field check in deserialize applies
        // to it.
        serialDescriptor.addElement("data", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(SigFileVersionsSerializer)

    override fun deserialize(decoder: Decoder): SigFileVersions {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var seen: Int
        var data: VersionInfo?
        if (input.decodeSequentially()) {
            data = input.decodeSerializableElement(descriptor, 0, SigFileVersionsSerializer, null)
            seen = 1
        } else {
            var readMore = true
            seen = 0
            data = null
            while (readMore) {
                val index = input.decodeElementIndex(descriptor)
                // An index of -1 is CompositeDecoder.DECODE_DONE and ends the loop.
                if (index == -1) {
                    readMore = false
                } else {
                    // Only index 0 exists, so any other index is an unknown field.
                    if (index != 0) {
                        throw UnknownFieldException(index)
                    }
                    // The earlier data is passed as the old value, so a repeated data element goes
                    // to the serializer along with the value read before it.
                    data = input.decodeSerializableElement(descriptor, 0, SigFileVersionsSerializer, data)
                    // Bit 0 marks data as seen, so seen becomes 1 after the first read.
                    seen = seen or 1
                }
            }
        }

        input.endStructure(descriptor)
        // If seen is still 0, the mask test fails and a missing-field error is raised for data.
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descriptor)
        // The non-null assertion depends on the check above.
        return SigFileVersions(data!!)
    }

    override fun serialize(encoder: Encoder, value: SigFileVersions) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, SigFileVersionsSerializer, value.data)
        output.endStructure(descriptor)
    }
}
