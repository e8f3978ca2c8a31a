/*
 * Reads and writes a ResponseDeltaData as a four-element structure: previousVersion,
 * currentVersion, type and groupDeltas, in that index order. The descriptor fixes the names and
 * indices that both deserialize and serialize use, and childSerializers lists the matching
 * per-element serializers, with type nullable and groupDeltas handed to GroupDeltasSerializer.
 * Deserializing takes either a sequential path that reads all four elements in order, or an
 * index-driven loop that accepts them in any order and records each one seen in a bitmask. The
 * object is built only after that mask shows every element was present.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ResponseDeltaDataSerializer : GeneratedSerializer<ResponseDeltaData> {
    /**
     * The element count 4 must equal the number of addElement calls, and indices 0 to 3 follow
     * their order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ResponseDelta.Data", this, 4).apply {
        // Passing false marks an element as not optional, so none of the four may be left out of
        // the input.
        addElement("previousVersion", false)
        addElement("currentVersion", false)
        addElement("type", false)
        addElement("groupDeltas", false)
    }

    /**
     * Entries line up with element indices 0 to 3 and must stay in the descriptor's order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer().nullable, GroupDeltasSerializer
    )

    override fun deserialize(decoder: Decoder): ResponseDeltaData = decoder.decodeStructure(descriptor) {
        var prev: String? = null
        var curr: String? = null
        var types: String? = null
        var deltas: GroupDeltas? = null
        var mask: Int
        if (decodeSequentially()) {
            prev = decodeStringElement(descriptor, 0)
            curr = decodeStringElement(descriptor, 1)
            types = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            deltas = decodeSerializableElement(descriptor, 3, GroupDeltasSerializer, null)
            // Sequential decoding reads every element, so the mask is set to 15 (binary 1111),
            // marking all four as read.
            mask = 15
        } else {
            var done = true
            var bits = 0
            while (done) {
                val index = decodeElementIndex(descriptor)
                when (index) {
                    // Any other index throws UnknownFieldException, so input carrying unexpected
                    // elements fails.
                    CompositeDecoder.DECODE_DONE -> done = false
                    0 -> { prev = decodeStringElement(descriptor, 0); bits = bits or 1 }
                    1 -> { curr = decodeStringElement(descriptor, 1); bits = bits or 2 }
                    // Passing the current value back lets a repeated element be decoded against
                    // its earlier occurrence instead of starting from null.
                    2 -> { types = decodeNullableSerializableElement(descriptor, 2, String.serializer(), types); bits = bits or 4 }
                    3 -> { deltas = decodeSerializableElement(descriptor, 3, GroupDeltasSerializer, deltas); bits = bits or 8 }
                    else -> throw UnknownFieldException(index)
                }
            }
            mask = bits
        }
        // mask holds one bit per element that was read; all four are required
        if (15 != (mask and 15)) throwMissingFieldException(mask, 15, descriptor)
        // The mask check above ensures prev, curr and deltas were assigned, so the assertions
        // hold, while types may still be null.
        ResponseDeltaData(prev!!, curr!!, types, deltas!!)
    }

    override fun serialize(encoder: Encoder, value: ResponseDeltaData) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.previousVersion)
            encodeStringElement(descriptor, 1, value.currentVersion)
            // Type goes through the nullable encoder so that a null value can be written.
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.type)
            encodeSerializableElement(descriptor, 3, GroupDeltasSerializer, value.groupDeltas)
        }
    }
}
