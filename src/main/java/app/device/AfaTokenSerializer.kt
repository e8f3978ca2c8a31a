@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AfaTokenSerializer : GeneratedSerializer<AfaTokenApplicationObject> {

    /**
     * Serial name "afa_token" with a single required element "data" at index 0.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("afa_token", AfaTokenSerializer, 1).apply {
            addElement("data", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(AfaTokenSerializer2)

    override fun deserialize(decoder: Decoder): AfaTokenApplicationObject {
        val composite = decoder.beginStructure(descriptor)
        var data: AfaTokenPayload? = null

        // The format guarantees element order here, so index 0 is read directly without asking for
        // an index.
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(descriptor, 0, AfaTokenSerializer2, null)
        } else {
            // The index -1 is the end-of-structure marker.
            decodeElements@ while (true) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    // Passing the earlier value lets a repeated "data" key be merged with or
                    // replace what was read before.
                    0 ->
                        data = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            AfaTokenSerializer2,
                            data
                        )
                    -1 -> break@decodeElements
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Must run before returning so the decoder consumes the end of the structure.
        composite.endStructure(descriptor)
        // If "data" never appeared, null is passed to the constructor.
        return AfaTokenApplicationObject(data)
    }

    override fun serialize(encoder: Encoder, value: AfaTokenApplicationObject) {
        val composite = encoder.beginStructure(descriptor)
        // Field writing is delegated to writeSelf, which must follow this descriptor's element
        // order.
        AfaTokenApplicationObject.writeSelf(value, composite, this.descriptor)
        composite.endStructure(this.descriptor)
    }
}
