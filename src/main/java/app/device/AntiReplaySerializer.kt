/*
 * Converts AntiReplay2 values to and from a two-field structure of required strings, messageId at
 * index 0 and time at index 1, under the serial name in the descriptor. Encoding reads
 * messageIdText and timeText. Decoding takes one of two paths: it reads both fields in order when
 * the format allows that, or it loops over the element indices the decoder reports. In both paths
 * a bit mask records which fields arrived, and a missing field raises an exception before any
 * object is built.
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
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object AntiReplaySerializer : GeneratedSerializer<AntiReplay2> {
    /**
     * The order of the addElement calls fixes the element indices 0 and 1. Both deserialize and
     * serialize use those indices, so the order here must stay as it is.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.HeaderData.AntiReplay", this, 2).apply {
            addElement(name = "messageId", isOptional = false)
            addElement(name = "time", isOptional = false)
        }

    /**
     * Lists one serializer per element, in descriptor order. Neither field is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): AntiReplay2 {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var messageId: String? = null
        var time: String? = null
        // bit mask of the elements that were read
        var seen: Int

        // A sequential format promises that every element comes in declared order, so both fields
        // are read directly and the mask is set to 3 (binary 11).
        if (compositeDecoder.decodeSequentially()) {
            messageId = compositeDecoder.decodeStringElement(descriptor, 0)
            time = compositeDecoder.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            var shouldContinue = true
            seen = 0

            while (shouldContinue) {
                // The decoder returns the next element that is present, in any order, or
                // DECODE_DONE. For example, time then messageId sets seen to 2 and then to 3.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    0 -> {
                        messageId = compositeDecoder.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        time = compositeDecoder.decodeStringElement(descriptor, index)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // If only messageId arrived, seen is 1, not 3, and the exception reports time as missing.
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // The !! operators cannot fail here, because each bit is set only in the same branch that
        // assigns a decoded String.
        return AntiReplay2(messageId!!, time!!)
    }

    override fun serialize(encoder: Encoder, value: AntiReplay2) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.messageIdText)
        output.encodeStringElement(descriptor, 1, value.timeText)
        output.endStructure(descriptor)
    }
}
