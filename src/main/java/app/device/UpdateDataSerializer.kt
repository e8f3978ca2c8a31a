/*
 * Implements kotlinx.serialization's GeneratedSerializer for DeviceToken under the serial name
 * given in the descriptor, with one required string element "deviceToken". deserialize reads the
 * string either sequentially or through an index loop, tracks it in a bit mask and throws a
 * missing-field error before building DeviceToken. serialize writes the string between the
 * structure's begin and end calls.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * @see [com.belnevio.sse.models.appobjects.UpdateInAuthenticateEnrollment.Data]
 */

@OptIn(InternalSerializationApi::class)
object UpdateDataSerializer : GeneratedSerializer<DeviceToken> {
    /**
     * Formats see this descriptor's serial name, not the Kotlin class name DeviceToken, and the
     * element is marked non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.UpdateInAuthenticateEnrollment.Data", this, 1).apply {
        addElement("deviceToken", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder):  DeviceToken {
        val decoder = decoder.beginStructure(descriptor)
        var deviceToken: String? = null
        // Bit 0 of seen is set once deviceToken has been decoded.
        var seen = 0
        if (decoder.decodeSequentially()) {
            // The sequential path reads the single element directly and marks it present without
            // checking indices.
            deviceToken = decoder.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            var reading = true
            while (reading) {
                // Indices are read until DECODE_DONE, and any index other than 0 raises
                // UnknownFieldException.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        deviceToken = decoder.decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // Example: for input {}, seen stays 0, 0 and 1 is 0, which is not 1, so the missing-field
        // exception names deviceToken.
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descriptor)
        // The non-null assertion holds because bit 0 is set only after decodeStringElement has
        // assigned a string.
        return DeviceToken(deviceToken!!)
    }

    override fun serialize(encoder: Encoder, value: DeviceToken) {
        val encoder = encoder.beginStructure(descriptor)
        // The field is written between beginStructure and endStructure.
        encoder.encodeStringElement(descriptor, 0, value.deviceToken)
        encoder.endStructure(descriptor)
    }

}
