/*
 * Converts GdisApplicationObject to and from a structure named "gdis" that holds one required
 * "data" field, which GdisDataSerializer handles. The file-level suppression lets this code call
 * kotlinx.serialization's internal descriptor and missing-field helpers. Decoding reads the field
 * either sequentially or by index and records it in a bitmask. It then fails if the field never
 * arrived. Encoding writes the single field and closes the structure.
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

object GdisSerializer : GeneratedSerializer<GdisApplicationObject> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("gdis", GdisSerializer, 1).apply {
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(GdisDataSerializer)
    }

    /**
     * Accepts the field in either decoding mode. If index 0 appears more than once, the earlier
     * payload is passed back as the previous value.
     */
    override fun deserialize(decoder: Decoder): GdisApplicationObject {
        val descriptor = descriptor
        var index: Int
        var payload: DeviceIdPayload? = null
        var bitmask = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            payload = input.decodeSerializableElement(descriptor, 0, GdisDataSerializer, null) as DeviceIdPayload
            bitmask = 1
        } else {
            var decoding = true
            loop@ while (decoding) {
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        payload = input.decodeSerializableElement(descriptor, 0, GdisDataSerializer, payload) as DeviceIdPayload
                        bitmask = bitmask or 1
                    }
                    -1 -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Bit 0 means "data" was read. An empty object leaves the bitmask at 0, so this throws
        // before the non-null assertion below can fail.
        if (bitmask and 1 != 1) throwMissingFieldException(bitmask, 1, descriptor)
        return GdisApplicationObject(payload!!)
    }

    override fun serialize(encoder: Encoder, value: GdisApplicationObject) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, GdisDataSerializer, value.data)
        output.endStructure(descriptor)
    }
}
