/*
 * Converts ConfirmationResponse to and from a three-field structure through
 * kotlinx.serialization's generated-serializer contract. The descriptor names the fields in index
 * order and childSerializers gives their types. Both deserialize and serialize walk indexes 0 to 2
 * in that order. Decoding records which fields arrived in a bitmask and rejects input that lacks
 * any of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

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

@OptIn(InternalSerializationApi::class)
object AcknowledgeDataSerializer : GeneratedSerializer<ConfirmationResponse> {

    /**
     * Built lazily on first use; the element order here fixes indexes 0, 1 and 2 for both
     * directions, and each element is marked as not optional.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.models.appobjects.AcknowledgeInAuthenticateMessage.Data",
            this,
            3
        ).apply {
            addElement("confirmationId", false)
            addElement("response", false)
            addElement("eventId", false)
        }
    }

    /**
     * Serializers by index: confirmationId and eventId may be null, response may not.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable
        )

    override fun deserialize(decoder: Decoder): ConfirmationResponse {
        val descriptor1 = descriptor
        val composite = decoder.beginStructure(descriptor1)

        // Bitmask of fields seen: bit 1 stands for index 0, bit 2 for index 1 and bit 4 for index
        // 2.
        var seen = 0
        var confirmationId: String? = null
        var response: String? = null
        var eventId: String? = null

        // When the format promises every element in order, each one is read once and all three
        // bits are set directly.
        if (composite.decodeSequentially()) {
            confirmationId = composite.decodeNullableSerializableElement(
                descriptor1, 0, String.serializer(), null
            )
            response = composite.decodeStringElement(descriptor1, 1)
            eventId = composite.decodeNullableSerializableElement(
                descriptor1, 2, String.serializer(), null
            )
            seen = 7
        } else {
            var running = true
            while (running) {
                // Otherwise fields may come in any order; a repeated index is decoded again with
                // the earlier value passed in.
                when (val index = composite.decodeElementIndex(descriptor1)) {
                    CompositeDecoder.DECODE_DONE -> running = false
                    0 -> {
                        confirmationId = composite.decodeNullableSerializableElement(
                            descriptor1, 0, String.serializer(), confirmationId
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        response = composite.decodeStringElement(descriptor1, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        eventId = composite.decodeNullableSerializableElement(
                            descriptor1, 2, String.serializer(), eventId
                        )
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor1)
        // All three elements are required
        if ((seen and 7) != 7) {
            // Example: input with only confirmationId and response gives seen = 3, and 3 and 7 =
            // 3, so the missing eventId is reported even though it is nullable; an explicit null
            // still sets its bit.
            throwMissingFieldException(seen, 7, descriptor1)
        }
        // response cannot be null here, because bit 2 was checked above.
        return ConfirmationResponse(confirmationId, response!!, eventId)
    }

    override fun serialize(encoder: Encoder, value: ConfirmationResponse) {
        val descriptor1 = descriptor
        val output = encoder.beginStructure(descriptor1)
        // Fields are written between the begin and end of the structure.
        output.encodeNullableSerializableElement(descriptor1, 0, String.serializer(), value.confirmationId)
        output.encodeStringElement(descriptor1, 1, value.response)
        output.encodeNullableSerializableElement(descriptor1, 2, String.serializer(), value.eventId)
        output.endStructure(descriptor1)
    }
}
