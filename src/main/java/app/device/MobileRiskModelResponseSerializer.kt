/*
 * Converts MobileRiskModelResponse to and from a one-field structure whose only element, data, is
 * handled by ModelsSerializer. Decoding records whether data arrived and rejects input without it.
 * Encoding writes data at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MobileRiskModelResponseSerializer : GeneratedSerializer<MobileRiskModelResponse> {

    /**
     * Lazily built descriptor with serial name mobile_risk_model_response and a single required
     * element at index 0.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor("mobile_risk_model_response", this, 1).apply {
            addElement("data", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ModelsSerializer)

    override fun deserialize(decoder: Decoder): MobileRiskModelResponse {
        val descriptor1 = descriptor
        val composite = decoder.beginStructure(descriptor1)
        var seen = 0
        var data: DeviceModelList? = null

        // Sequential formats supply the lone element directly, so its bit is set without reading
        // indexes.
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(
                descriptor1, 0, ModelsSerializer, null
            )
            seen = 1
        } else {
            var running = true
            while (running) {
                // In keyed mode any index other than 0 fails with UnknownFieldException, so extra
                // fields in the input are rejected.
                when (val index = composite.decodeElementIndex(descriptor1)) {
                    CompositeDecoder.DECODE_DONE -> running = false
                    0 -> {
                        data = composite.decodeSerializableElement(
                            descriptor1, 0, ModelsSerializer, data
                        )
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor1)
        // The "data" element is required
        if ((seen and 1) != 1) {
            // Example: an empty object leaves seen = 0, and 0 and 1 = 0, so this throws before
            // data!! is reached.
            throwMissingFieldException(seen, 1, descriptor1)
        }
        // data is always set once bit 1 is set, so the assertion holds.
        return MobileRiskModelResponse(data!!)
    }

    override fun serialize(encoder: Encoder, value: MobileRiskModelResponse) {
        val descriptor1 = descriptor
        val output = encoder.beginStructure(descriptor1)
        output.encodeSerializableElement(descriptor1, 0, ModelsSerializer, value.data)
        output.endStructure(descriptor1)
    }
}
