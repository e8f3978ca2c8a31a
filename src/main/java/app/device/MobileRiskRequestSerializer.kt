/*
 * Converts MobileRiskModelRequest to and from a structure serialized as
 * "mobile_risk_model_request", with one required "data" element that ModelListSerializer handles.
 * Decoding opens the structure and reads the element in one of two ways: sequentially when the
 * decoder allows it, or otherwise by looping over the indices the decoder returns. It then closes
 * the structure and checks that the field was seen. Encoding mirrors this with a single element at
 * index 0.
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

object MobileRiskRequestSerializer : GeneratedSerializer<MobileRiskModelRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("mobile_risk_model_request", MobileRiskRequestSerializer, 1).apply {
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(ModelListSerializer)
    }

    override fun deserialize(decoder: Decoder): MobileRiskModelRequest {
        val descriptor = descriptor
        var index: Int
        var payload: ModelsPayload? = null
        // One bit per field that was read; checked by the serialization constructor.
        var bitmask = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential mode guarantees that index 0 is present, so the bit is assigned directly
        // instead of ORed in.
        if (input.decodeSequentially()) {
            payload = input.decodeSerializableElement(descriptor, 0, ModelListSerializer, null) as ModelsPayload
            bitmask = 1
        } else {
            var decoding = true
            loop@ while (decoding) {
                // Index -1 signals that no elements remain. Any index other than 0 falls outside
                // the one-element descriptor and raises UnknownFieldException.
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        payload = input.decodeSerializableElement(descriptor, 0, ModelListSerializer, payload) as ModelsPayload
                        bitmask = bitmask or 1
                    }
                    -1 -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The field check happens here, after endStructure. With a bitmask of 0 it throws, so
        // payload!! below is never reached with null.
        if (bitmask and 1 != 1) throwMissingFieldException(bitmask, 1, descriptor)
        return MobileRiskModelRequest(payload!!)
    }

    override fun serialize(encoder: Encoder, value: MobileRiskModelRequest) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, ModelListSerializer, value.data)
        output.endStructure(descriptor)
    }
}
