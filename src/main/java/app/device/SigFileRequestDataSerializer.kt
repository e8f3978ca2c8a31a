/*
 * Converts TypedVersion to and from a structure with a required string "type" at index 0 and a
 * nullable string "version" at index 1. Encoding reads the type and version properties. Decoding
 * either reads both elements in order or loops over the element indices the decoder reports. A bit
 * mask tracks which elements arrived, and the code throws before building the object if either one
 * is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
object SigFileRequestDataSerializer : GeneratedSerializer<TypedVersion> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.SigFileRequest.Data", this, 2)
            .apply {
                // Both elements are declared non-optional. The version key must therefore be
                // present even when its value is null.
                addElement(name = "type", isOptional = false)
                addElement(name = "version", isOptional = false)
            }

    /**
     * The second entry is nullable to match version, which may decode as null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): TypedVersion {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var type: String? = null
        var version: String? = null
        // bit mask of the elements that were read
        var seen: Int

        if (compositeDecoder.decodeSequentially()) {
            type = compositeDecoder.decodeStringElement(descriptor, 0)
            // The sequential path has no earlier value for version, so it passes null as the
            // previous value.
            version = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            seen = 3
        } else {
            var shouldContinue = true
            seen = 0

            while (shouldContinue) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldContinue = false
                    0 -> {
                        type = compositeDecoder.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        // Passes the version read so far as the previous value. Bit 2 is set even
                        // when the decoded value is null, because presence is what counts here.
                        version = compositeDecoder.decodeNullableSerializableElement(descriptor, index, StringSerializer, version)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // Masking with 3 keeps only the two known bits. For example, seen = 1 (type only) gives 1
        // ≠ 3, so the exception names version as missing.
        if (3 != (seen and 3)) throwMissingFieldException(seen, 3, descriptor)
        // type!! cannot fail, because bit 1 is set only after a String is assigned. version may
        // legitimately stay null.
        return TypedVersion(type!!, version)
    }

    override fun serialize(encoder: Encoder, value: TypedVersion) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.type)
        // A null version still goes through the nullable element encoder, so the element is
        // written rather than skipped here.
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.version)
        output.endStructure(descriptor)
    }
}
