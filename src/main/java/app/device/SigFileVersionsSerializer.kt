/*
 * Serializes VersionInfo as a structure with three required string elements, the root, malware and
 * log config versions, at indexes 0, 1 and 2. The descriptor fixes their names and order.
 * Deserialize reads the elements either sequentially or by index, records in a bit set which ones
 * arrived, and fails if any is missing. Serialize writes all three in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 *  Implementation of kotlinx.serialization for VersionInfo.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SigFileVersionsSerializer : kotlinx.serialization.internal.GeneratedSerializer<VersionInfo> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.models.SigFileVersions.Data",
            this,
            3,
        )
            .apply {
                // Each element is marked non-optional (false), so all three must appear in the
                // input.
                addElement("latest_root_version", false)
                addElement("latest_malware_version", false)
                addElement("latest_log_config_version", false)
            }

    /**
     * One serializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): VersionInfo {
        var latestRootVersion: String? = null
        var latestMalwareVersion: String? = null
        var latestLogConfigVersion: String? = null
        // Bit set of the elements that were read, handed to the constructor
        var seen = 0
        val serialDescriptor = descriptor
        val input = decoder.beginStructure(serialDescriptor)
        // When the decoder promises the elements in order, all three are read directly and marked
        // seen at once (7 = 1|2|4).
        if (input.decodeSequentially()) {
            latestRootVersion = input.decodeStringElement(serialDescriptor, 0)
            latestMalwareVersion = input.decodeStringElement(serialDescriptor, 1)
            latestLogConfigVersion = input.decodeStringElement(serialDescriptor, 2)
            seen = 7
        } else {
            var reading = true
            while (reading) {
                // An index of -1 means the structure has ended; any index other than 0, 1 or 2 is
                // rejected as unknown.
                val index = input.decodeElementIndex(serialDescriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        latestRootVersion = input.decodeStringElement(serialDescriptor, 0)
                        // Element 0 sets bit 1. For example, input holding only elements 0 and 2
                        // leaves seen at 5.
                        seen = seen or 1
                    }
                    1 -> {
                        latestMalwareVersion = input.decodeStringElement(serialDescriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        latestLogConfigVersion = input.decodeStringElement(serialDescriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDescriptor)
        // Any clear bit among the low three marks a missing field. With seen = 5, the check 5 != 7
        // throws and reports latest_malware_version as missing.
        if (7 != (seen and 7)) throwMissingFieldException(seen, 7, serialDescriptor)
        // The check above guarantees that all three were assigned, so these non-null assertions
        // hold.
        return VersionInfo(latestRootVersion!!, latestMalwareVersion!!, latestLogConfigVersion!!)
    }

    /**
     * The elements must be written between beginStructure and endStructure on the same descriptor.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: VersionInfo) {
        val output = encoder.beginStructure(this.descriptor)
        output.encodeStringElement(this.descriptor, 0, value.latestRootVersion)
        output.encodeStringElement(this.descriptor, 1, value.latestMalwareVersion)
        output.encodeStringElement(this.descriptor, 2, value.latestLogConfigVersion)
        output.endStructure(this.descriptor)
    }
}
