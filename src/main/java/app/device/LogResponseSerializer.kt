/*
 * Reads and writes LogResponse as a structure named log_response with one required element, data,
 * which is encoded by LogResponseDataSerializer. Deserialization takes the sequential path when
 * the format allows it. Otherwise it loops over the indices the decoder reports, and a bit mask
 * records which fields arrived so a missing data element can be reported.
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

object LogResponseSerializer : GeneratedSerializer<LogResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("log_response", this, 1).apply {
        addElement("data", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LogResponseDataSerializer)
    }

    override fun deserialize(decoder: Decoder): LogResponse {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)

        var data: TransactionData? = null
        // bit mask of the fields that were read
        var seen = 0
        var index: Int
        // In sequential mode the format delivers elements in declared order, so element 0 is read
        // directly and marked as seen.
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(desc, 0, LogResponseDataSerializer, null)
            seen = 1
        } else {
            while (true) {
                index = composite.decodeElementIndex(desc)
                // -1 is the decoder's end-of-structure signal, CompositeDecoder.DECODE_DONE.
                if (index == -1) {
                    break
                }
                // The descriptor declares only index 0, so any other index aborts with
                // UnknownFieldException.
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                // The previous value is passed in, so if the data key repeats, the serializer
                // decodes it with the earlier result available.
                data = composite.decodeSerializableElement(desc, 0, LogResponseDataSerializer, data)
                seen = seen or 1
            }
        }

        composite.endStructure(desc)
        // When the input held no data element, seen stays 0: a missing-field error.
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, desc)
        return LogResponse(data!!)
    }

    override fun serialize(encoder: Encoder, value: LogResponse) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeSerializableElement(desc, 0, LogResponseDataSerializer, value.data)
        composite.endStructure(desc)
    }
}
