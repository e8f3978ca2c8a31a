@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DataSerializer : GeneratedSerializer<PackageList> {
    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    /**
     * Index 0 must match the single packages element in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(AndroidMessageDigestSerializer2))

    override fun deserialize(decoder: Decoder): PackageList {
        val dec = decoder.beginStructure(descriptor)
        var packages: List<AndroidMessageDigest>? = null
        var bitMask0 = 0

        // In sequential mode the one element is always present, so the mask is set to 0b1.
        if (dec.decodeSequentially()) {
            packages = dec.decodeSerializableElement(descriptor, 0, ListSerializer(AndroidMessageDigestSerializer2), null)
            bitMask0 = 0b1
        } else {
            while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated packages key passes the earlier list as the previous value.
                        // Each entry goes through AndroidMessageDigestSerializer2.
                        packages = dec.decodeSerializableElement(descriptor, 0, ListSerializer(AndroidMessageDigestSerializer2), packages)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // The seen-fields mask reports a missing packages element.
        if (bitMask0 and 1 != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        return PackageList(packages!!)
    }

    override fun serialize(encoder: Encoder, value: PackageList) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeSerializableElement(desc, 0, ListSerializer(AndroidMessageDigestSerializer2), value.packages)
        output.endStructure(desc)
    }

    /**
     * There is a single required element named packages at index 0.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.AmdApplicationObject.Data", this, 1).apply {
                addElement("packages", false)
            }
}
