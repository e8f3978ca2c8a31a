/*
 * Serializes MLModel as six indexed elements: four required ones (id, name, enabled, version) and
 * two nullable optional ones (model data and io). Encoding writes the elements in index order and
 * skips a null optional element unless the format asks for defaults. Decoding either reads all six
 * elements in order or loops over the indices the format reports, recording each one in a bit
 * mask. That mask is checked before the model is built. The suppression lets the file use the
 * library's internal GeneratedSerializer, descriptor class and missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object MLModelSerializer : GeneratedSerializer<MLModel> {
    /**
     * The element indices added here must match those used in serialize, deserialize and
     * childSerializers. The boolean passed to addElement marks the element as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belnevio.sse.models.MLModel", this, 6
    ).apply {
        addElement("ml_model_id", false)
        addElement("name", false)
        addElement("enabled", false)
        addElement("model_version", false)
        addElement("model_data", true)
        addElement("io", true)
    }

    override fun serialize(encoder: Encoder, value: MLModel) {
        val output = encoder.beginStructure(descriptor)
        // The model_id property is written under the serial name "ml_model_id".
        output.encodeIntElement(descriptor, 0, value.model_id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeBooleanElement(descriptor, 2, value.enabled)
        output.encodeStringElement(descriptor, 3, value.model_version)
        // model_data and io only when set or when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.model_data != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.model_data)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.io != null) {
            output.encodeNullableSerializableElement(descriptor, 5, IoSerializer, value.io)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MLModel {
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were read
        var seen = 0
        // The zero and false values are placeholders only. The mask check below ensures that every
        // required element was actually read.
        var id = 0
        var name: String? = null
        var enabled = false
        var version: String? = null
        // The optional elements stay null when they are absent, and that null is passed straight
        // to the constructor.
        var modelData: String? = null
        var io: Io? = null
        // This path is taken when the format delivers every element in order, so all six bits are
        // set: 1+2+4+8+16+32 = 63.
        if (input.decodeSequentially()) {
            id = input.decodeIntElement(descriptor, 0)
            name = input.decodeStringElement(descriptor, 1)
            enabled = input.decodeBooleanElement(descriptor, 2)
            version = input.decodeStringElement(descriptor, 3)
            modelData = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            io = input.decodeNullableSerializableElement(descriptor, 5, IoSerializer, null)
            seen = 63
        } else {
            var loop = true
            while (loop) {
                val index = input.decodeElementIndex(descriptor)
                // -1 means the structure has no more elements. Any index outside 0 to 5 throws
                // UnknownFieldException.
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        id = input.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        name = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        enabled = input.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        version = input.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        // The value read so far is passed as the previous value when the element
                        // appears again.
                        modelData = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), modelData)
                        seen = seen or 16
                    }
                    5 -> {
                        io = input.decodeNullableSerializableElement(descriptor, 5, IoSerializer, io)
                        seen = seen or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Elements 0 to 3 (bits 1, 2, 4, 8) are required.
        if (seen and 15 != 15) throwMissingFieldException(seen, 15, descriptor)
        // The mask check guarantees that name and version were assigned, so these !! operators
        // succeed. For example, if "enabled" is absent, seen is 1|2|8 = 11, and 11 and 15 = 11 ≠
        // 15, so decoding throws before reaching this line.
        return MLModel(id, name!!, enabled, version!!, modelData, io)
    }

    /**
     * The order of this array matches the descriptor indices, and the two optional elements use
     * nullable serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer().nullable,
        IoSerializer.nullable
    )
}
