/*
 * Reads and writes a MessageList as a structure with one required element, items, which is a list
 * of InAuthenticateMessage values handled by InAuthenticateMessageSerializer. The file-level
 * Suppress allows use of internal kotlinx.serialization classes such as
 * PluginGeneratedSerialDescriptor and ArrayListSerializer. deserialize accepts both sequential and
 * indexed decoding and fails if items never arrives, while serialize writes items on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InAuthenticateMessageSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [MessageList], which has the single element `items`.
 */
object CustomerMessagesDataSerializer : GeneratedSerializer<MessageList> {
    /**
     * The serial name differs from the Kotlin class name, and formats that record or match type
     * names use this string; the element count 1 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.CustomerMessages.Data", this, 1).apply {
            addElement("items", isOptional = false)
        }

    /**
     * Array position matches element index, so index 0 pairs with the list serializer used in
     * deserialize and serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ArrayListSerializer(InAuthenticateMessageSerializer))

    override fun deserialize(decoder: Decoder): MessageList {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var items: List<InAuthenticateMessage>? = null
        // Bit mask of the elements that were read
        var seen = 0

        // Sequential mode reads element 0 directly, with no index loop and no unknown-key check.
        if (compositeDecoder.decodeSequentially()) {
            items = compositeDecoder.decodeSerializableElement(
                desc, 0,
                ArrayListSerializer(InAuthenticateMessageSerializer), items,
            )
            seen = 1
        } else {
            var decoding = true
            while (decoding) {
                // DECODE_DONE ends the loop, index 0 reads items, and any other index throws
                // UnknownFieldException.
                val index = compositeDecoder.decodeElementIndex(desc)
                if (index == CompositeDecoder.DECODE_DONE) {
                    decoding = false
                } else {
                    when (index) {
                        0 -> {
                            items = compositeDecoder.decodeSerializableElement(
                                desc, 0,
                                ArrayListSerializer(InAuthenticateMessageSerializer), items,
                            )
                            // A repeated items key is read again and assigned to items, and bit 0
                            // stays set.
                            seen = seen or 1
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // The structure is closed before the presence check, so a missing field is reported only
        // after the whole input has been consumed.
        compositeDecoder.endStructure(desc)
        // For input {} seen stays 0, 0 and 1 is 0, and the missing-field error names items.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, desc)
        // Bit 0 is set only after items is assigned, so the non-null assertion holds once the
        // check above passes.
        return MessageList(items!!)
    }

    override fun serialize(encoder: Encoder, value: MessageList) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        compositeEncoder.encodeSerializableElement(desc, 0, ArrayListSerializer(InAuthenticateMessageSerializer), value.items)
        compositeEncoder.endStructure(desc)
    }
}
