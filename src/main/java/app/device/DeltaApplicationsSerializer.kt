/*
 * Converts DeltaApplications to and from a kotlinx.serialization structure of two lists of
 * MalwareCategory, additions and deletions, each handled by ArrayListSerializer over
 * MalwareCategorySerializer. The descriptor fixes the element names at indexes 0 and 1, and
 * childSerializers, deserialize and serialize all rely on that order. Decoding runs
 * beginStructure, then either a fixed sequential pass or an index-driven loop, then endStructure,
 * and fills in an empty list for any element the input left out. Encoding skips an empty list
 * unless the format asks for defaults, so an omitted list decodes back to empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.MalwareCategory
import com.belnevio.MalwareCategorySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DeltaApplicationsSerializer : GeneratedSerializer<DeltaApplications> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ResponseDelta.DeltaApplications", this, 2)
    .apply {
        // The true flag marks each list optional, so input lacking it decodes without a
        // missing-field error.
        addElement("additions", true)
        addElement("deletions", true)
    }

    /**
     * Serializers appear in element index order, additions at 0 and deletions at 1, matching
     * addElement above.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(MalwareCategorySerializer),
        ArrayListSerializer(MalwareCategorySerializer),
    )

    override fun deserialize(decoder: Decoder): DeltaApplications {
        val descriptor = descriptor

        var dec0: List<MalwareCategory>? = null
        var dec1: List<MalwareCategory>? = null
        // Bit n is set once element n has been decoded
        var seen: Int
        val compositeDecoder = decoder.beginStructure(descriptor)
        // A format that decodes sequentially delivers every element in index order, so both are
        // read once and the mask is set to 3 directly.
        if (compositeDecoder.decodeSequentially()) {
            dec0 = compositeDecoder.decodeSerializableElement(descriptor, 0, ArrayListSerializer(
                MalwareCategorySerializer), null)
            dec1 = compositeDecoder.decodeSerializableElement(descriptor, 1, ArrayListSerializer(
                MalwareCategorySerializer), null)
            seen = 3
        } else {
            seen = 0
            loop@ while (true) {
                when (val iNdEx = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    0 -> {
                        // The list read so far is passed as the previous value, so a repeated key
                        // is left to the format's own merge or replace behavior.
                        dec0 = compositeDecoder.decodeSerializableElement(descriptor, 0,
                            ArrayListSerializer(MalwareCategorySerializer), dec0)
                        seen = seen or 1
                    }
                    1 -> {
                        dec1 = compositeDecoder.decodeSerializableElement(descriptor, 1,
                            ArrayListSerializer(MalwareCategorySerializer), dec1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(iNdEx)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // seen tells which lists were present. Only "deletions" gives 2. An absent list keeps
        // its default, the empty list.
        return DeltaApplications(
            if (seen and 1 != 0) dec0!! else emptyList(),
            if (seen and 2 != 0) dec1!! else emptyList(),
        )
    }

    override fun serialize(encoder: Encoder, value: DeltaApplications) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A list still holding its default is written only when the format encodes defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.additions != emptyList<MalwareCategory>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 0, ArrayListSerializer(MalwareCategorySerializer), value.additions)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.deletions != emptyList<MalwareCategory>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 1, ArrayListSerializer(MalwareCategorySerializer), value.deletions)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
