/*
 * Converts AFATokenApplicationObject to and from a structure named afa_token that holds one
 * required element, data, whose contents AfaTokenPayloadSerializer reads and writes. The
 * file-level suppression gives access to kotlinx.serialization internals used here, such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException. deserialize collects data
 * through either decoding mode, closes the structure, and then rejects input in which data never
 * appeared; serialize writes that single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object AfaTokenSerializer : GeneratedSerializer<AFATokenApplicationObject> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("afa_token", AfaTokenSerializer, 1).apply {
            addElement("data", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(AfaTokenPayloadSerializer)

    override fun deserialize(decoder: Decoder): AFATokenApplicationObject {
        val composite = decoder.beginStructure(descriptor)
        var data: AfaTokenPayload? = null

        // In sequential mode the decoder supplies the one element without an index lookup, so it
        // is read once at index 0 with no previous value.
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(descriptor, 0, AfaTokenPayloadSerializer, null)
        } else {
            decodeElements@ while (true) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    // A repeated data key passes the earlier payload in as previousValue. -1 means
                    // end of structure, and any other index raises UnknownFieldException.
                    0 ->
                        data = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            AfaTokenPayloadSerializer,
                            data
                        )
                    -1 -> break@decodeElements
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // "data" is required: if it never appeared, decoding fails with a missing-field error.
        if (data == null) throwMissingFieldException(0, 1, descriptor)
        return AFATokenApplicationObject(data!!)
    }

    override fun serialize(encoder: Encoder, value: AFATokenApplicationObject) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(this.descriptor, 0, AfaTokenPayloadSerializer, value.data)
        composite.endStructure(this.descriptor)
    }
}
