/*
 * Converts MLScoringResults to and from kotlinx.serialization formats through a seven-element
 * descriptor built once in init. Serialization writes the elements in index order and skips the
 * nullable error when it is null, unless the encoder asks for defaults. Deserialization reads
 * either sequentially, when the decoder allows it, or by looping over the element indices the
 * decoder reports. It records each element read as a bit in a mask. After the structure ends, a
 * missing-field exception is raised unless all six required elements are present.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import com.belnevio.MLScoringResults

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object MLScoringResultsSerializer : GeneratedSerializer<MLScoringResults> {
    /**
     * Assigned only in init, so it exists before any serialize or deserialize call and is shared
     * by both.
     */
    override val descriptor: SerialDescriptor

    init {
        // Element indices follow the order of the addElement calls, and every encode and decode
        // call below addresses elements by these same indices.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.belnevio.MLScoringResults", this, 7)
        serialDescriptor.addElement("occurred_at", false)
        serialDescriptor.addElement("prediction_value", false)
        serialDescriptor.addElement("processing_time", false)
        serialDescriptor.addElement("model_id", false)
        serialDescriptor.addElement("model_version", false)
        serialDescriptor.addElement("event_type", false)
        // Only error is marked optional, so input may leave it out and the result then keeps a
        // null error.
        serialDescriptor.addElement("error", true)
        descriptor = serialDescriptor
    }

    /**
     * Entries must line up with the descriptor indices: 0 and 1 are strings, 2 and 3 are ints, 4
     * and 5 are strings, and 6 is a nullable string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): MLScoringResults {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var occurredAt: String? = null
        var predictionValue: String? = null
        // Ints start at 0, but a 0 left unread still fails the mask check, because elements 2 and
        // 3 are required.
        var processingTime = 0
        var modelId = 0
        var modelVersion: String? = null
        var eventType: String? = null
        var error: String? = null
        // bit i is set when element i was read
        var seenMask = 0
        // In sequential mode the decoder supplies every element in index order without reporting
        // indices, so all seven bits are set at once (127).
        if (compositeDecoder.decodeSequentially()) {
            occurredAt = compositeDecoder.decodeStringElement(serialDescriptor, 0)
            predictionValue = compositeDecoder.decodeStringElement(serialDescriptor, 1)
            processingTime = compositeDecoder.decodeIntElement(serialDescriptor, 2)
            modelId = compositeDecoder.decodeIntElement(serialDescriptor, 3)
            modelVersion = compositeDecoder.decodeStringElement(serialDescriptor, 4)
            eventType = compositeDecoder.decodeStringElement(serialDescriptor, 5)
            error = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, null)
            seenMask = 127
        } else {
            var reading = true
            while (reading) {
                // An index of -1 ends the loop. An index outside 0..6 throws
                // UnknownFieldException, and elements may arrive in any order.
                when (val index = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                    -1 -> reading = false
                    0 -> {
                        occurredAt = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        predictionValue = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        processingTime = compositeDecoder.decodeIntElement(serialDescriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        modelId = compositeDecoder.decodeIntElement(serialDescriptor, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        modelVersion = compositeDecoder.decodeStringElement(serialDescriptor, 4)
                        seenMask = seenMask or 16
                    }
                    5 -> {
                        eventType = compositeDecoder.decodeStringElement(serialDescriptor, 5)
                        seenMask = seenMask or 32
                    }
                    6 -> {
                        // The current error value is passed as the previous value, which stays
                        // null unless index 6 appears more than once.
                        error = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, error)
                        seenMask = seenMask or 64
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The mask tells which elements were read; all but error gives 63, which is enough.
        if (seenMask and 63 != 63) throwMissingFieldException(seenMask, 63, serialDescriptor)
        // The !! operators cannot fail here, because the mask check has already confirmed that
        // elements 0, 1, 4 and 5 were read. Worked example: read everything except element 5 and
        // the mask is 95; 95 and 63 gives 31, not 63, so the function throws before reaching this
        // line.
        return MLScoringResults(occurredAt!!, predictionValue!!, processingTime, modelId, modelVersion!!, eventType!!, error)
    }

    override fun serialize(encoder: Encoder, value: MLScoringResults) {
        val serialDescriptor = descriptor
        // Element 0 takes the value's timestamp property and writes it under the serial name
        // occurred_at.
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Fields are written in this descriptor's element order.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.timestamp)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.predictionValue)
        compositeEncoder.encodeIntElement(serialDescriptor, 2, value.processingTime)
        compositeEncoder.encodeIntElement(serialDescriptor, 3, value.modelId)
        compositeEncoder.encodeStringElement(serialDescriptor, 4, value.modelVersion)
        compositeEncoder.encodeStringElement(serialDescriptor, 5, value.eventType)
        // A null error is written only when the format encodes defaults. Otherwise it is omitted,
        // and deserialization then leaves it null.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.error != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer, value.error)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    /**
     * Delegates to the default implementation, because MLScoringResults has no type parameters to
     * serialize.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
