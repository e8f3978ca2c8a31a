/*
 * Serializes ConfigBundle as a structure of two required elements, settings and license, each
 * handled by its own serializer. Deserialization takes either the sequential path or the indexed
 * loop, marks each element it reads in a bitmask, and builds the bundle only after the mask shows
 * both were read. The file-level suppression lets it use internal kotlinx.serialization types and
 * helpers.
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

object ConfigBundleSerializer : GeneratedSerializer<ConfigBundle> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name is what formats and descriptors report, not the Kotlin class name; the
        // count 2 must match the addElement calls below.
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.Data", this, 2)
        // False marks both elements as required, not optional.
        serialDesc.addElement("settings", false)
        serialDesc.addElement("license", false)
        descriptor = serialDesc
    }

    /**
     * Array order must match the element indices: 0 is settings, 1 is license.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SettingsSerializer, License.serializer())

    override fun deserialize(decoder: Decoder): ConfigBundle {
        val descriptor = descriptor
        var settings: Any? = null
        var license: Any? = null
        var seenFields: Int
        val composite = decoder.beginStructure(descriptor)
        // Formats that return true promise every element in index order, so no index lookup or
        // presence tracking is needed.
        if (composite.decodeSequentially()) {
            settings = composite.decodeSerializableElement(descriptor, 0, SettingsSerializer, null)
            license = composite.decodeSerializableElement(descriptor, 1, License.serializer(), null)
            // Sequential decoding reads both elements, so both bits are set: 1 | 2 = 3.
            seenFields = 3
        } else {
            var decodeFinished = false
            seenFields = 0
            while (!decodeFinished) {
                // Any index other than 0, 1 or DECODE_DONE ends decoding with
                // UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decodeFinished = true
                    0 -> {
                        // The earlier value is passed in so a repeated key can build on it.
                        settings = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            SettingsSerializer,
                            settings
                        )
                        // Bit 1 records settings; bit 2 records license.
                        seenFields = seenFields or 1
                    }

                    1 -> {
                        license = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            License.serializer(),
                            license
                        )
                        seenFields = seenFields or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the presence check, so a missing field is reported only
        // after the input has been fully read.
        composite.endStructure(descriptor)
        // If either field never appeared, it is reported as a missing field here.
        if ((seenFields and 3) != 3) throwMissingFieldException(seenFields, 3, descriptor)
        // Reached only when both bits are set, so each variable was assigned by its serializer
        // before the cast.
        return ConfigBundle(
            settings as Settings,
            license as License
        )
    }

    /**
     * Both elements are always written; neither is skipped as a default.
     */
    override fun serialize(encoder: Encoder, value: ConfigBundle) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Settings is written before license, in index order.
        output.encodeSerializableElement(serialDesc, 0, SettingsSerializer, value.settings)
        output.encodeSerializableElement(serialDesc, 1, License.serializer(), value.license)
        output.endStructure(serialDesc)
    }

    /**
     * Keeps the interface's default result instead of listing serializers of its own.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        super.typeParametersSerializers()
}
