/*
 * Serializes VersionChange by hand against a three-element descriptor: type, from_version and an
 * optional to_version. Suppressing the visibility checks lets the file reach internal
 * kotlinx.serialization members such as StringSerializer and throwMissingFieldException.
 * deserialize records which elements it has seen in a bit mask and rejects input that lacks either
 * required field. serialize writes the two required strings, and adds to_version only when it is
 * non-null or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object DeltaRequestDataSerializer : GeneratedSerializer<VersionChange> {

    /**
     * The boolean passed to addElement marks an element as optional, so only to_version may be
     * absent. The descriptor's indices 0, 1 and 2 are the ones used by both serialize and
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.appobjects.DeltaRequest.Data",
        this,
        3
    ).apply {
            addElement("type", false)
            addElement("from_version", false)
            addElement("to_version", true)
    }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> {
        // The array's order must match the descriptor indices: two plain strings, then a nullable
        // string for to_version.
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): VersionChange {
        var bitField0: Int
        var type: String?
        var fromVersion: String?
        var toVersion: String?

        decoder.beginStructure(descriptor).run {
            // The mask uses bit 0 for type, bit 1 for from_version and bit 2 for to_version.
            var local_bitField0 = 0
            var local_type: String? = null
            var local_fromVersion: String? = null
            var local_toVersion: String? = null
            // In sequential mode the format supplies every element in index order, so all three
            // are read and all three bits are set.
            if (decodeSequentially()) {
                local_type = decodeStringElement(descriptor, 0)
                local_fromVersion = decodeStringElement(descriptor, 1)
                local_toVersion = decodeNullableSerializableElement(
                    descriptor,
                    2,
                    StringSerializer,
                )

                local_bitField0 = 0b111
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    // Otherwise elements may arrive in any order until DECODE_DONE is returned. An
                    // index outside 0 to 2 throws UnknownFieldException.
                    val index = decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> shouldContinueDecoding = false
                        0 -> {
                            local_type = decodeStringElement(descriptor, index)
                            local_bitField0 = local_bitField0 or 0b001
                        }

                        1 -> {
                            local_fromVersion = decodeStringElement(descriptor, 1)
                            local_bitField0 = local_bitField0 or 0b010
                        }

                        2 -> {
                            // The current value is passed in as the previous one, so a repeated
                            // to_version key is decoded with the earlier value available to the
                            // decoder.
                            local_toVersion = decodeNullableSerializableElement(
                                descriptor,
                                2,
                                StringSerializer,
                                local_toVersion,
                            )
                            local_bitField0 = local_bitField0 or 0b100
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)

            // Missing required fields are reported below through the seen mask.
            bitField0 = local_bitField0
            type = local_type
            fromVersion = local_fromVersion
            toVersion = local_toVersion
        }
        // Only bits 0 and 1 are required. For example, if only type and to_version were seen, the
        // mask is 0b101, and 0b101 and 0b011 gives 0b001, so the call throws and reports
        // from_version as missing.
        if (bitField0 and 0b011 != 0b011) throwMissingFieldException(bitField0, 0b011, descriptor)
        return VersionChange(
            type = type!!,
            fromVersion = fromVersion!!,
            toVersion = if (bitField0 and 0b100 != 0) toVersion else null,
        )
    }

    override fun serialize(encoder: Encoder, value: VersionChange) {
        encoder.beginStructure(descriptor).run {
            // Fields are written against this descriptor; endStructure follows. to_version is
            // left out while it holds its default, unless the format encodes defaults.
            encodeStringElement(descriptor, 0, value.type)
            encodeStringElement(descriptor, 1, value.fromVersion)
            // A null to_version is skipped unless the format encodes defaults, which keeps absent
            // and null equivalent for deserialize.
            if (shouldEncodeElementDefault(descriptor, 2) || value.toVersion != null) {
                encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.toVersion)
            }
            endStructure(descriptor)
        }
    }
}
