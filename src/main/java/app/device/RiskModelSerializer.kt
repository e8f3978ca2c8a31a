/*
 * Hand-written kotlinx serializer for MobileRiskModelVersionResponse, a structure with one
 * required element, data, which is handled by ModelsSerializer. Deserialization reads either
 * sequentially or by element index, records each decoded element in a bit mask, and rejects
 * unknown indices. Serialization writes only that single element. The file-level suppression
 * allows the use of the library's internal GeneratedSerializer, PluginGeneratedSerialDescriptor
 * and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object RiskModelSerializer : GeneratedSerializer<MobileRiskModelVersionResponse> {
    /**
     * The element count of 1 must match the single addElement call below; index 0 is data, added
     * with isOptional false.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "mobile_risk_model_version_response", this,1
    ).apply {
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ModelsSerializer)
    override fun deserialize(decoder: Decoder): MobileRiskModelVersionResponse {
        var decodingIndex: Int = 0
        var arg0: DeviceModelList? = null

        decoder.beginStructure(descriptor).run {
            // In sequential mode the decoder guarantees that elements come in declaration order,
            // so index 0 is read directly and bit 0 is set.
            if (decodeSequentially()) {
                arg0 = decodeSerializableElement(descriptor, 0, ModelsSerializer, arg0)
                decodingIndex = 1
            } else {
                loop@ while (true) {
                    // A value of -1 is CompositeDecoder.DECODE_DONE; any index other than 0 is
                    // unknown for this one-element descriptor.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            arg0 = decodeSerializableElement(
                                descriptor, 0,ModelsSerializer, arg0
                            )
                            decodingIndex = decodingIndex or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // If "data" never arrived, arg0 stays null and the mask stays 0: it is required.
        if (1 != (decodingIndex and 1)) throwMissingFieldException(decodingIndex, 1, descriptor)
        // This line is reached only after the mask check confirms that bit 0 was set, meaning data
        // was decoded.
        return MobileRiskModelVersionResponse(arg0!!)
    }

    override fun serialize(encoder: Encoder, value: MobileRiskModelVersionResponse) = encoder.run {
        beginStructure(descriptor).run {
            val arg0 = ModelsSerializer
            encodeSerializableElement(descriptor, 0, arg0, value.data)
            endStructure(descriptor)
        }
    }
}
