/*
 * Serializes DeltaApps through the library's internal GeneratedSerializer machinery, which is why
 * internal-visibility errors are suppressed and the internal API is opted into. Both fields share
 * one nullable serializer for maps of string lists. Decoding fills the fields by element index,
 * either sequentially or in any order, and then builds DeltaApps. Encoding writes each field
 * unless it is null and the format skips defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [DeltaApps] objects.
 */
object DeltaAppsSerializer : GeneratedSerializer<DeltaApps> {

    /**
     * One nullable serializer for a map from string to list of strings, reused for both additions
     * and deletions. A null map reads and writes as null.
     */
    private val mapSerializer = LinkedHashMapSerializer(
        StringSerializer,
        ArrayListSerializer(StringSerializer)
    ).nullable

    /**
     * Has two elements, both flagged optional (true), so an absent key leaves its field null
     * instead of failing the decode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.ResponseDelta.DeltaApps", this, 2
    ).apply {
        addElement("additions", true)
        addElement("deletions", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(mapSerializer, mapSerializer)
    }

    override fun deserialize(decoder: Decoder): DeltaApps {
        val dec = decoder.beginStructure(descriptor)
        var additions: Map<String, List<String>>? = null
        var deletions: Map<String, List<String>>? = null

        // Sequential mode is used only when the decoder reports elements in declared order. It
        // then reads index 0 and then index 1 without asking for indexes.
        if (dec.decodeSequentially()) {
            additions = dec.decodeNullableSerializableElement(
                descriptor, 0,
                mapSerializer,
                additions
            )
            deletions = dec.decodeNullableSerializableElement(
                descriptor, 1,
                mapSerializer,
                deletions
            )
        } else {
            var flag = true
            while (flag) {
                // Otherwise indexes arrive in any order until DECODE_DONE. A repeated key receives
                // the earlier value as its previous value, and any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        additions = dec.decodeNullableSerializableElement(
                            descriptor, 0,
                            mapSerializer,
                            additions
                        )
                    }
                    1 -> {
                        deletions = dec.decodeNullableSerializableElement(
                            descriptor, 1,
                            mapSerializer,
                            deletions
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        return DeltaApps(additions, deletions)
    }

    override fun serialize(encoder: Encoder, value: DeltaApps) {
        val enc = encoder.beginStructure(descriptor)
        // A null additions map is written only when shouldEncodeElementDefault is true. For
        // example, DeltaApps(null, mapOf("a" to listOf("b"))) normally encodes only deletions.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || (value.additions != null)) {
            enc.encodeNullableSerializableElement(
                descriptor, 0,
                mapSerializer,
                value.additions
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || (value.deletions != null)) {
            enc.encodeNullableSerializableElement(
                descriptor, 1,
                mapSerializer,
                value.deletions
            )
        }
        enc.endStructure(descriptor)
    }
}
