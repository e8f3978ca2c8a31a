/*
 * Converts a DeviceModelList to and from a structure with one required element, "models", which
 * holds a list of MLModel values encoded through MLModelSerializer. The descriptor declares that
 * element, and childSerializers supplies the matching list serializer. Both deserialize and
 * serialize open a structure, handle element 0 and then close it, so each begin call stays paired
 * with its end call.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Generated serializer for [DeviceModelList], serialized under the name "com.belnevio.sse.models.Models".
 */
object ModelsSerializer : GeneratedSerializer<DeviceModelList> {

    /**
     * The element count of 1 must match the single addElement call below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Models", this, 1).apply {
            // false marks the element as required rather than optional.
            addElement("models", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(MLModelSerializer),
    )

    override fun deserialize(decoder: Decoder): DeviceModelList {
        val decoder2 = decoder.beginStructure(descriptor)
        var l: List<MLModel>? = null
        // A sequential decoder reads element 0 directly, so there is no earlier value to merge
        // into and null is passed.
        if (decoder2.decodeSequentially()) {
            l = decoder2.decodeSerializableElement(descriptor, 0, ArrayListSerializer(MLModelSerializer), null)
        } else {
            var flag = true
            while (flag) {
                // -1 ends the loop, and any index other than 0 is rejected because the descriptor
                // has only one element.
                when (val elementIndex = decoder2.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    // Passing l as the previous value lets a repeated "models" entry build on the
                    // list read earlier.
                    0 -> l = decoder2.decodeSerializableElement(descriptor, 0, ArrayListSerializer(MLModelSerializer), l)
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        decoder2.endStructure(descriptor)
        // If models never appeared, l stays null and a missing-field error is thrown.
        return DeviceModelList(l ?: throw MissingFieldException("models", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: DeviceModelList) {
        val encoder2 = encoder.beginStructure(descriptor)
        // An empty list is still written, and it decodes back as an empty list rather than as a
        // missing field.
        encoder2.encodeSerializableElement(descriptor, 0, ArrayListSerializer(MLModelSerializer), value.models)
        encoder2.endStructure(descriptor)
    }
}
