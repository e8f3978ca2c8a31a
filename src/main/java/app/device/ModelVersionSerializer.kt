/*
 * Hand-written kotlinx.serialization serializer for AppVersionInfo under a fixed serial name, with
 * three elements: a required Int id and two optional nullable strings. deserialize handles both
 * sequential and index-driven decoding, records which elements it read in a bit mask, and fails
 * only when id is absent. serialize always writes id, and writes each string when it is non-null
 * or the format asks for defaults. The file-level suppression allows the library's internal
 * helpers to be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ModelVersionSerializer : GeneratedSerializer<AppVersionInfo> {
    /**
     * Element order fixes indices 0, 1 and 2 used by both methods; the boolean marks an element
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ModelVersion", this, 3).apply {
            addElement("id", false)
            addElement("version", true)
            addElement("remoteVersion", true)
        }

    /**
     * Order must match the descriptor indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): AppVersionInfo {
        val compositeInput = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were read
        var seen = 0
        var id = 0
        var version: String? = null
        var remoteVersion: String? = null
        // The format guarantees all elements in order, so each is read directly and seen becomes 7
        // (bits 1, 2 and 4).
        if (compositeInput.decodeSequentially()) {
            id = compositeInput.decodeIntElement(descriptor, 0)
            version = compositeInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            remoteVersion = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            seen = 7
        } else {
            var reading = true
            while (reading) {
                // Elements may arrive in any order or be skipped. For example, reading only id and
                // remoteVersion leaves seen = 1 or 4 = 5.
                when (val index = compositeInput.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        id = compositeInput.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        version = compositeInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(), version)
                        seen = seen or 2
                    }
                    2 -> {
                        remoteVersion = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), remoteVersion)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // Only bit 1 (id) is required; absent strings keep their null start values. For example,
        // seen = 6 throws.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return AppVersionInfo(id, version, remoteVersion)
    }

    override fun serialize(encoder: Encoder, value: AppVersionInfo) {
        val compositeOutput = encoder.beginStructure(descriptor)

        compositeOutput.encodeIntElement(descriptor, 0, value.id)
        // When defaults are not encoded, a null version is omitted, and decoding restores it as
        // null.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.version != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.version)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.remoteVersion != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.remoteVersion)
        }
        compositeOutput.endStructure(descriptor)
    }
}
