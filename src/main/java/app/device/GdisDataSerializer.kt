/*
 * Converts DeviceIdPayload to and from a one-element structure whose single key, device_id_1,
 * carries a nullable string held in the deviceId1 property. Decoding accepts either sequential
 * input or indexed keys and records the keys that arrived in a bit mask. A missing key is rejected
 * even though its value may be null. Encoding writes the key whether the value is null or not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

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
object GdisDataSerializer : GeneratedSerializer<DeviceIdPayload> {
    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): DeviceIdPayload {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // bit mask of the elements that were read
        var seen = 1
        var deviceId: String?
        if (input.decodeSequentially()) {
            // Sequential formats deliver element 0 without an index, which is why seen starts at 1
            // on this path.
            deviceId = input.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
        } else {
            var reading = true
            // Indexed input starts with nothing seen, and an unknown index throws instead of being
            // skipped.
            seen = 0
            deviceId = null
            while (reading) {
                when (val index = input.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        deviceId = input.decodeNullableSerializableElement(desc, 0, String.serializer(), deviceId)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // The key is declared non-optional, so {} leaves seen at 0 and throws, while
        // {"device_id_1": null} sets seen to 1 and yields a null deviceId.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, desc)
        return DeviceIdPayload(deviceId)
    }

    override fun serialize(encoder: Encoder, value: DeviceIdPayload) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.deviceId1)
        output.endStructure(desc)
    }

    private val serialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.GdisApplicationObject.Data", this, 1).apply {
            // Passing false registers the element as required, which is what the mask check in
            // deserialize enforces.
            addElement("device_id_1", false)
        }

}
