/*
 * Hand-written kotlinx.serialization serializer that maps a structure with one required string
 * element, deviceToken, to and from DeviceToken2. The descriptor fixes the element layout, and
 * both deserialize and serialize address the token by index 0. childSerializers must stay aligned
 * with the descriptor's elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object EnrollmentDataSerializer : GeneratedSerializer<DeviceToken2> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.appobjects.InAuthenticateEnrollment.Data",
        this,
        1,
    ).apply {
        // false marks the element as not optional, so a missing deviceToken is reported at the end
        // of deserialize.
        addElement("deviceToken", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): DeviceToken2 {
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were read
        var seen = 1
        var deviceToken: String? = null
        if (input.decodeSequentially()) {
            deviceToken = input.decodeStringElement(descriptor, 0)
        } else {
            // Otherwise start from an empty mask and set bit 0 only when deviceToken arrives; the
            // mask is checked below.
            seen = 0
            var reading = true
            while (reading) {
                // Any index other than 0 or DECODE_DONE is rejected rather than skipped.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        deviceToken = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Infix and binds tighter than !=, so this tests (seen and 1) != 1; with seen = 0 it
        // throws and names deviceToken as missing.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, descriptor)
        // Reached only once bit 0 is set, so deviceToken has been assigned.
        return DeviceToken2(deviceToken!!)
    }

    override fun serialize(encoder: Encoder, value: DeviceToken2) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.deviceToken)
        output.endStructure(descriptor)
    }
}
