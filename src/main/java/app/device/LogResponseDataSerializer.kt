/*
 * Converts TransactionData to and from a structure with one required string element,
 * transactionId. Deserialize reads either sequentially or by element index and then builds the
 * object; serialize writes the single element between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object LogResponseDataSerializer : GeneratedSerializer <TransactionData> {
    /**
     * Element 0 is transactionId and is not optional; its index must match the one used in
     * deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.sse.models.LogResponse.Data", this, 1)
        .apply {
            addElement("transactionId", false)
        }

    override fun deserialize(decoder: Decoder): TransactionData {
        val dec = decoder.beginStructure(descriptor)
        var transactionId: String? = null
        // In sequential mode the format supplies elements in declared order, so the index loop is
        // skipped.
        if (dec.decodeSequentially()) {
            transactionId = dec.decodeStringElement(descriptor, 0)
        } else {
            while (true) {
                val idx = dec.decodeElementIndex(descriptor)
                if (idx == CompositeDecoder.DECODE_DONE) break
                // Any index other than 0 throws UnknownFieldException instead of being ignored.
                when (idx) {
                    0 -> {
                        transactionId = dec.decodeStringElement(descriptor, 0)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        // A null here means the key never appeared, so a MissingFieldException naming the
        // descriptor's serial name is thrown.
        return TransactionData(
            transactionId = transactionId ?: throw MissingFieldException("transactionId", descriptor.serialName),
        )
    }

    override fun serialize(encoder: Encoder, value: TransactionData) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.transactionId)
        enc.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer <*>> =
        arrayOf(StringSerializer)
}
