@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.sse.models.ConfirmationData
import com.belnevio.sse.models.CustomerMessageData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Generated serializer for [com.belnevio.sse.models.CustomerMessageData].
 *
 * This object defines how a [com.belnevio.sse.models.CustomerMessageData]
 * is serialized to and deserialized from a given serialization format
 * using the Kotlinx Serialization framework.
 *
 * It describes the serial name and structure of the class, enabling
 * encoding and decoding of data whose fields correspond to the Kotlin
 * properties of the data model.
 */
object CustomerMessageDataSerializer : GeneratedSerializer<CustomerMessageData> {
    /**
     * Defines the serial descriptor for [CustomerMessageData], which provides
     * metadata about this class, including field names and optionality.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.CustomerMessageData", this, 2).apply {
            // Element indices follow addElement order: contentType is 0 and data is 1. Both
            // serialize and deserialize rely on these indices. false marks each field as required.
            addElement("contentType", false)
            addElement("data", false)
        }

    /**
     * Returns the serializers for each property of [com.belnevio.sse.models.CustomerMessageData].
     * When Kotlinx Serialization processes a class, it needs to know how to serialize or deserialize
     * each of its properties individually. It returns a list of serializers in the same order as
     * the properties in the class. This allows the Kotlinx Serialization framework to properly encode
     * or decode each field according to its type.
     * @return Array of serializers corresponding to properties in the [com.belnevio.sse.models.CustomerMessageData] class.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        ConfirmationDataSerializer,
    )

    override fun deserialize(decoder: Decoder): CustomerMessageData {
        val decoder2 = decoder.beginStructure(descriptor)
        var composite: String? = null
        var confirmationData: ConfirmationData? = null
        // In sequential mode the format guarantees descriptor order, so both fields are read
        // directly without asking for indices.
        if (decoder2.decodeSequentially()) {
            composite = decoder2.decodeStringElement(descriptor, 0)
            confirmationData = decoder2.decodeSerializableElement(descriptor, 1, ConfirmationDataSerializer, null)
        } else {
            var flag = true
            while (flag) {
                // Fields may arrive in any order. An index outside 0..1 throws
                // UnknownFieldException.
                when (val elementIndex = decoder2.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> composite = decoder2.decodeStringElement(descriptor, 0)
                    // The previous value is passed in, so a repeated data key is merged or
                    // replaced as the decoder decides.
                    1 -> confirmationData = decoder2
                        .decodeSerializableElement(
                            descriptor,
                            1,
                            ConfirmationDataSerializer,
                            confirmationData,
                        )

                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // endStructure runs only after every element is consumed, so the decoder can finish the
        // enclosing structure.
        decoder2.endStructure(descriptor)
        // A field that never appeared leaves its variable null, and !! then throws
        // NullPointerException.
        return CustomerMessageData(composite!!, confirmationData!!)
    }

    override fun serialize(encoder: Encoder, value: CustomerMessageData) {
        val encoder2 = encoder.beginStructure(descriptor)
        // Writing in descriptor order keeps the output readable by the sequential path.
        encoder2.encodeStringElement(descriptor, 0, value.contentType)
        encoder2.encodeSerializableElement(descriptor, 1, ConfirmationDataSerializer, value.data)
        encoder2.endStructure(descriptor)
    }
}

/** The serializer of the [ConfirmationData] a customer message carries as its data. */
val ConfirmationDataSerializer: KSerializer<ConfirmationData> = ConfirmationData.serializer()
