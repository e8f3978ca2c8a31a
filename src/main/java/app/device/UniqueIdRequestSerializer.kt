/*
 * Serializes UniqueIdRequest as a structure with one required string element, unique_id. The
 * file-level suppression lets it use kotlinx.serialization internals such as GeneratedSerializer
 * and throwMissingFieldException. Encoding writes the value's unique id as element 0. Decoding
 * reads that element back and rejects both unknown indices and a missing element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object UniqueIdRequestSerializer : GeneratedSerializer<UniqueIdRequest> {

    /**
     * The serial name differs from the class name, and formats see this string as the structure's
     * name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.CustomerMessagesGet.Data", this, 1)
            .apply {
                addElement("unique_id", isOptional = false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun serialize(encoder: Encoder, value: UniqueIdRequest) {
        val output = encoder.beginStructure(descriptor)
        // The one field is written between begin and end.
        output.encodeStringElement(descriptor, 0, value.getUniqueIdValue())
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UniqueIdRequest {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var field1 = null as String?
        var readAll = false
        // Bit mask of the elements that were read
        var seen = 0
        // A sequential decoder supplies every element in order, so the single element is read
        // directly without an index lookup.
        if (input.decodeSequentially()) {
            field1 = input.decodeStringElement(desc, 0)
            seen = 1
        } else {
            while (!readAll) {
                val idx = input.decodeElementIndex(desc)
                if (idx == DECODE_DONE) {
                    readAll = true
                } else if (idx == 0) {
                    field1 = input.decodeStringElement(desc, 0)
                    seen = seen or 1
                } else {
                    throw UnknownFieldException(idx)
                }
            }
        }
        input.endStructure(desc)
        // Bit 0 stays clear only if unique_id never appeared; for example, input with no fields
        // leaves seen = 0 and throws.
        if (seen and 1 != 1) {
            throwMissingFieldException(seen, 1, desc)
        }
        return UniqueIdRequest(field1!!)
    }
}
