/*
 * Converts an AmdApplicationObject to and from a one-element structure named
 * android_message_digest, whose only field, data, is handled by DataSerializer. deserialize and
 * serialize both work through the shared descriptor, which declares data as element index 0 and
 * required. childSerializers exposes the same DataSerializer for that index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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

/** Serializer for [AmdApplicationObject] under the serial name `android_message_digest`. */
@OptIn(InternalSerializationApi::class)
object AndroidMessageDigestSerializer : GeneratedSerializer<AmdApplicationObject> {

    @Suppress("ASSIGNED_VALUE_IS_NEVER_READ", "NAME_SHADOWING", "DEPRECATION_ERROR", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun deserialize(decoder: Decoder): AmdApplicationObject {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var data: PackageList? = null
        // seen is a bitmask in which bit 0 records that data was read at least once.
        var seen = 0
        var decodeDone = false
        // In sequential mode the decoder promises every element in order, so element 0 is read
        // directly without asking for indices.
        if (compositeDecoder.decodeSequentially()) { // Decode sequentially in compatibility mode
            data = compositeDecoder.decodeSerializableElement<PackageList?>(descriptor, 0, DataSerializer, data)
            seen = 1
        } else {
            while (!decodeDone) {
                val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decodeDone = true // Input is over
                    0 -> {
                        data = compositeDecoder.decodeSerializableElement<PackageList?>(descriptor, 0, DataSerializer, data)
                        // A repeated data key decodes again, with the earlier value passed in as
                        // the previous value, and the bit stays set.
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // This check runs after endStructure. If no data key arrived, seen is 0, and the call
        // throws because the descriptor marks data as required.
        if ((seen and 1) == 0) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return AmdApplicationObject(data!!)
    }


    @Suppress("NAME_SHADOWING", "DEPRECATION_ERROR", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun serialize(encoder: Encoder, value: AmdApplicationObject) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, DataSerializer, value.data)
        compositeEncoder.endStructure(descriptor)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("android_message_digest", this, 1).apply {
            // false marks data as not optional, which is why a missing key fails decoding.
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        DataSerializer
    )
}
