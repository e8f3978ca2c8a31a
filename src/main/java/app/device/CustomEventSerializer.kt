/*
 * Serializes CustomEvent as a one-element structure named "custom_event", using library-internal
 * helpers that the suppressed visibility checks make reachable. Its single required element,
 * "data", is written and read through CustomApplicationObjectDataSerializer. Decoding records seen
 * elements in a bit mask and fails when "data" never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CustomEventSerializer : GeneratedSerializer<CustomEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "custom_event",
        this,
        1,
    ).apply {
        // Passing false marks "data" as not optional, so decoding input that lacks it throws.
        addElement("data", false)
    }

    override fun serialize(encoder: Encoder, value: CustomEvent) {
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeSerializableElement(descriptor, 0, CustomApplicationObjectDataSerializer, value.data)
        structEncoder.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): CustomEvent {
        val composite = decoder.beginStructure(descriptor)
        var seenField = 0
        var data: LogEvent? = null
        // Sequential formats give elements in descriptor order without indices, so element 0 is
        // read once, directly.
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(
                descriptor,
                0,
                CustomApplicationObjectDataSerializer,
                data
            )
            seenField = seenField or 1
        } else {
            var pendingFlag = true
            while (pendingFlag) {
                // Other formats report indices in any order; a repeated index 0 overwrites data,
                // passing the earlier value in as the previous one.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> pendingFlag = false
                    0 -> {
                        data = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            CustomApplicationObjectDataSerializer,
                            data
                        )
                        seenField = seenField or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // Bit 0 stands for "data": a mask of 0 gives 0 and 1 = 0, so the missing-field error is
        // thrown.
        if ((seenField and 1) == 0) throwMissingFieldException(seenField, 1, descriptor)
        return CustomEvent(data!!)

    }

    /**
     * Lists the element serializer in index order, matching the descriptor's single element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CustomApplicationObjectDataSerializer)

}
