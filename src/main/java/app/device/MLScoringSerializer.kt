/*
 * Implements kotlinx.serialization's GeneratedSerializer for MLScoring, which has a single
 * required element "results", a list handled by ArrayListSerializer over
 * MLScoringResultsSerializer. The descriptor declares that element, and childSerializers exposes
 * the same list serializer. deserialize reads it either sequentially or through an index loop,
 * records it in a bit mask and throws if it never arrived. serialize always writes the list. The
 * file-level Suppress allows use of internal kotlinx helpers such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.MLScoring
import com.belnevio.MLScoringResults
import kotlinx.serialization.InternalSerializationApi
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
 * @see [com.belnevio.MLScoring]
 */

@OptIn(InternalSerializationApi::class)
object MLScoringSerializer : GeneratedSerializer<MLScoring> {
    /**
     * One element is declared, and addElement's false marks it non-optional, which is why
     * deserialize rejects input that lacks "results".
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.MLScoring", this, 1).apply {
        addElement("results", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ArrayListSerializer(MLScoringResultsSerializer))

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder):  MLScoring {
        val decoder = decoder.beginStructure(descriptor)
        var results: Any? = null
        // seen is a bit mask in which bit 0 is set once results has been read.
        var seen = 0
        // When the decoder reports sequential decoding, elements arrive in declared order with
        // none missing, so one read fills results and sets the bit directly.
        if (decoder.decodeSequentially()) {
            results = decoder.decodeSerializableElement(descriptor, 0, ArrayListSerializer(MLScoringResultsSerializer), null)
            seen = 1
        } else {
            var reading = true
            while (reading) {
                // Otherwise indices are read until DECODE_DONE, and any index other than 0 raises
                // UnknownFieldException.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        // The results read so far are passed as the previous value, which the
                        // decoder may use if the key appears more than once.
                        results = decoder.decodeSerializableElement(descriptor, 0, ArrayListSerializer(MLScoringResultsSerializer), results)
                        seen = seen or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // Bit 0 (results) is required.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, descriptor)
        // The unchecked cast relies on the mask check above: reaching here means results was
        // assigned by the list serializer.
        return MLScoring(results as List<MLScoringResults>)
    }

    override fun serialize(encoder: Encoder, value: MLScoring) {
        val encoder = encoder.beginStructure(descriptor)
        // The list is written unconditionally, with no default-value skipping, so output always
        // contains "results".
        encoder.encodeSerializableElement(descriptor, 0, ArrayListSerializer(MLScoringResultsSerializer), value.results)
        encoder.endStructure(descriptor)
    }

}
