/*
 * Converts an AcknowledgeInAuthenticateMessage to and from a structure named
 * "acknowledge_inauthenticate_message" with one required element, "data". That element is a
 * ConfirmationResponse, and every read and write of it uses the serializer from
 * ConfirmationResponseSerializerHolder. The descriptor fixes the element name and index 0, and
 * both deserialize and serialize depend on that index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AcknowledgeMessageSerializer : GeneratedSerializer<AcknowledgeInAuthenticateMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "acknowledge_inauthenticate_message",
        generatedSerializer = this,
        elementsCount = 1
    ).apply {
        // Registered at index 0. Because isOptional is false, the descriptor reports "data" as
        // required.
        addElement("data", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ConfirmationResponseSerializerHolder.serializer()
    )

    override fun deserialize(decoder: Decoder): AcknowledgeInAuthenticateMessage {
        // Stays null until element 0 is decoded, so null after the block means the input had no
        // "data".
        var data: ConfirmationResponse? = null

        decoder.decodeStructure(descriptor) {
            // Formats that decode sequentially give elements in descriptor order, so element 0 is
            // read directly without asking for an index.
            if (decodeSequentially()) {
                data = decodeSerializableElement(descriptor, 0, ConfirmationResponseSerializerHolder.serializer())
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // Passing the earlier value lets the child serializer merge or replace a
                        // repeated "data" key. Any index other than 0 throws
                        // UnknownFieldException.
                        0 -> data = decodeSerializableElement(descriptor, 0, ConfirmationResponseSerializerHolder.serializer(), data)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // "data" is a required field
        return AcknowledgeInAuthenticateMessage(data ?: throw MissingFieldException("data", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: AcknowledgeInAuthenticateMessage) {
        encoder.encodeStructure(descriptor) {
            // Always writes "data" at index 0 because the message has no other element.
            encodeSerializableElement(descriptor, 0, ConfirmationResponseSerializerHolder.serializer(), value.data)
        }
    }
}
