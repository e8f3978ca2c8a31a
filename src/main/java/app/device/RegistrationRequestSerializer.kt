/*
 * Converts a RegistrationRequest to and from a structure named "registration_request" with one
 * required element, "data", whose contents go through RegistrationRequestDataSerializer. The
 * descriptor is built once in the init block. Both directions open the structure, handle element
 * 0, then close it. Decoding accepts either in-order or keyed input and rejects any other element
 * index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object RegistrationRequestSerializer : GeneratedSerializer<RegistrationRequest> {
    /**
     * Has no initializer here; the init block below assigns it when the object is created.
     */
    override val descriptor: SerialDescriptor
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(RegistrationRequestDataSerializer)

    override fun deserialize(decoder: Decoder): RegistrationRequest {
        val descriptor2: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor2)
        var data: DeviceRegistration? = null
        // Bit mask of the elements that were read
        var seen = 0
        // When the format reads elements in declared order, the single element is read once with
        // no index lookup.
        if (beginStructure.decodeSequentially()) {
            data = beginStructure.decodeSerializableElement(descriptor2, 0, RegistrationRequestDataSerializer, null) as DeviceRegistration
            seen = 1
        } else {
            var z = true
            while (z) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor2)
                // -1 is the decoder's end-of-structure signal, which stops the loop.
                if (decodeElementIndex == -1) {
                    z = false
                } else if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    data = beginStructure.decodeSerializableElement(descriptor2, 0, RegistrationRequestDataSerializer, data) as DeviceRegistration
                    seen = seen or 1
                }
            }
        }
        beginStructure.endStructure(descriptor2)
        // Input without "data" leaves seen at 0, so 1 != 0 and a missing-field error is thrown;
        // with it, seen is 1 and decoding goes on.
        if (1 != (seen and 1)) throwMissingFieldException(seen, 1, descriptor2)
        return RegistrationRequest(data!!)
    }

    override fun serialize(encoder: Encoder, value: RegistrationRequest) {
        val descriptor2: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor2)
        beginStructure.encodeSerializableElement(descriptor2, 0, RegistrationRequestDataSerializer, value.data)
        beginStructure.endStructure(descriptor2)
    }

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("registration_request", this, 1)
        pluginGeneratedSerialDescriptor.addElement("data", false)
        descriptor = pluginGeneratedSerialDescriptor
    }
}
