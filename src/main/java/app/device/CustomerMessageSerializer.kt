/*
 * Converts CustomerMessage to and from a three-element structure: a required type string, required
 * CustomerMessageData and an optional, nullable priority. Encoding leaves priority out when it is
 * null unless the format asks for defaults. Decoding tracks the elements it has seen in a bit mask
 * and demands only the first two bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.sse.models.CustomerMessage
import com.belnevio.sse.models.CustomerMessageData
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

object CustomerMessageSerializer : GeneratedSerializer<CustomerMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.CustomerMessage", this, 3).apply {
            addElement("type", false)
            addElement("data", false)
            // The true flag marks priority as optional, which lets serialize skip it and lets
            // deserialize accept its absence.
            addElement("priority", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), CustomerMessageDataSerializer, String.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: CustomerMessage) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.type)
        output.encodeSerializableElement(descriptor, 1, CustomerMessageDataSerializer, value.data)
        // When shouldEncodeElementDefault is false and priority is null, the key is left out, and
        // on decoding the default null restores it.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.priority != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.priority)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CustomerMessage {
        // Bit n marks element n as read: type sets 1, data sets 2 and priority sets 4.
        var i = 0
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var type: String? = null
        var data: CustomerMessageData? = null
        var priority: String? = null
        // In-order input reads all three elements directly, so the mask is set to 7.
        if (input.decodeSequentially()) {
            type = input.decodeStringElement(descriptor, 0)
            data = input.decodeSerializableElement(descriptor, 1, CustomerMessageDataSerializer, null)
            priority = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            // all three elements present
            i = 7
        } else {
            var z = true
            while (z) {
                when (val decodeElementIndex = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> z = false
                    0 -> {
                        type = input.decodeStringElement(descriptor, 0)
                        i = i or 1
                    }
                    1 -> {
                        data = input.decodeSerializableElement(descriptor, 1, CustomerMessageDataSerializer, data)
                        i = i or 2
                    }
                    2 -> {
                        // Unlike type, priority is decoded with a nullable call, so an explicit
                        // null in the input is accepted.
                        priority = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), priority)
                        i = i or 4
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // type and data are required; an absent priority keeps its default, null.
        if (i and 3 != 3) throwMissingFieldException(i, 3, descriptor)
        // Example: input with only data and priority gives i = 6, and 6 and 3 = 2, so the check
        // above throws; type plus data gives 3 and passes even without priority.
        return CustomerMessage(type!!, data!!, priority)
    }
}
