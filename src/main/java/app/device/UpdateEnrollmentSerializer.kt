/*
 * Converts an UpdateInAuthenticateEnrollment to and from a structure named
 * "update_inauthenticate_enrollment" with one required element, "data". That element is a
 * DeviceToken, read and written with UpdateDataSerializer. The descriptor, childSerializers and
 * both directions all refer to this element as index 0. Adding a field therefore means changing
 * elementsCount, addElement and the decode loop together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpdateEnrollmentSerializer : GeneratedSerializer<UpdateInAuthenticateEnrollment> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "update_inauthenticate_enrollment",
        generatedSerializer = this,
        elementsCount = 1
    ).apply {
        // The only element, at index 0. Marking it non-optional records in the descriptor that
        // input must contain it.
        addElement("data", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UpdateDataSerializer
    )

    override fun deserialize(decoder: Decoder): UpdateInAuthenticateEnrollment {
        // Null means "data" has not been seen yet, and a null left after decoding becomes a
        // MissingFieldException.
        var data: DeviceToken? = null

        decoder.decodeStructure(descriptor) {
            // In sequential mode the format promises descriptor order, so the single element is
            // read directly without the index loop.
            if (decodeSequentially()) {
                data = decodeSerializableElement(descriptor, 0, UpdateDataSerializer)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // The previous value is passed in so that a duplicate "data" key is
                        // handled by UpdateDataSerializer. Indices other than 0 are rejected.
                        0 -> data = decodeSerializableElement(descriptor, 0, UpdateDataSerializer, data)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // "data" is a required field
        return UpdateInAuthenticateEnrollment(data ?: throw MissingFieldException("data", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: UpdateInAuthenticateEnrollment) {
        encoder.encodeStructure(descriptor) {
            // Writes the token at index 0 with the same serializer used for reading, so the output
            // decodes back.
            encodeSerializableElement(descriptor, 0, UpdateDataSerializer, value.data)
        }
    }
}
