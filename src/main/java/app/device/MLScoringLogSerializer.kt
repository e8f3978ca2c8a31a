/*
 * Serializes MLScoringLog the way plugin-generated serializers do, as a two-element structure with
 * the string "type" at index 0 and an MLScoring "data" at index 1 handled by MLScoringSerializer.
 * serialize, deserialize and childSerializers all rely on the same descriptor, so element names
 * and indices must stay in step across them. Decoding accepts the elements in any order, throws on
 * unknown indices, and builds the log only once both fields were seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.MLScoring
import com.belnevio.MLScoringLog
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MLScoringLogSerializer : GeneratedSerializer<MLScoringLog> {
    /**
     * Both elements are required, and formats such as JSON use these names as keys.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.MLScoringLog", this, 2).apply {
            addElement("type", isOptional = false)
            addElement("data", isOptional = false)
        }

    /**
     * Writes type and then data in index order inside one structure, which endStructure closes.
     */
    override fun serialize(encoder: Encoder, value: MLScoringLog) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeStringElement(serialDesc, 0, value.type)
        output.encodeSerializableElement(serialDesc, 1, MLScoringSerializer, value.data)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): MLScoringLog {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var type: String? = null
        var data: MLScoring? = null
        // Bit 0 is set once "type" was read, bit 1 once "data" was read.
        var seenMask = 0
        // Formats that promise declaration order let both elements be read directly without index
        // lookup, so both bits are set at once.
        if (input.decodeSequentially()) {
            type = input.decodeStringElement(serialDesc, 0)
            data = input.decodeSerializableElement(serialDesc, 1, MLScoringSerializer, null)
            seenMask = 3
        } else {
            var continueLoop = true
            while (continueLoop) {
                // Otherwise indices arrive in input order; a repeated "type" overwrites the
                // earlier value, and a repeated "data" receives the earlier value as
                // previousValue.
                val index = input.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> continueLoop = false
                    0 -> {
                        type = input.decodeStringElement(serialDesc, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        data = input.decodeSerializableElement(serialDesc, 1, MLScoringSerializer, data)
                        seenMask = seenMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs before the field check, so the structure is closed even when that check throws.
        input.endStructure(serialDesc)
        // Fields that were not read stay null; seenMask tells which ones were present.
        if (seenMask != 3) throwMissingFieldException(seenMask, 3, serialDesc)
        // Mask 3 guarantees both values are set; for example, input with only "type" leaves the
        // mask at 1 and throws above.
        return MLScoringLog(type!!, data!!)
    }

    /**
     * Lists the element serializers in index order, matching the descriptor's two elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        MLScoringSerializer
    )
}
