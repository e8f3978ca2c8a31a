/*
 * Converts LogsApplicationObject to and from a seven-element structure named "aggregate_log": a
 * JSON data object, nullable ids and timestamps, the SDK version, a float collection time and an
 * optional scoring result. The descriptor fixes each element's index, and childSerializers,
 * deserialize and serialize all use those same indexes 0 to 6. Decoding either reads every element
 * in order or loops over whatever indexes the input yields, recording each in a bit mask that must
 * be full before the object is built. Encoding always writes all seven elements, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.MLScoringLog
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

object AggregateLogSerializer : GeneratedSerializer<LogsApplicationObject> {
    /**
     * Each addElement call with false marks its element as not optional, and its position sets its
     * index, so reordering these lines changes what every index below refers to.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("aggregate_log", this, 7).apply {
            addElement("data", false)
            addElement("transaction_id", false)
            addElement("checked_at", false)
            addElement("sdk_version", false)
            addElement("ia_id_3", false)
            addElement("log_collection_time_seconds", false)
            addElement("mobile_risk_model_result", false)
        }

    /**
     * Entry n is the serializer for descriptor element n; index 6 wraps MLScoringLogSerializer as
     * nullable, while sdk_version and the float are not nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            JsonObject.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            Float.serializer(),
            MLScoringLogSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): LogsApplicationObject {
        // Bit mask of elements seen: element n sets bit 1 shl n, so all seven together give 127.
        var i = 0
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var data: JsonObject? = null
        var transactionId: String? = null
        var checkedAt: String? = null
        var sdkVersion: String? = null
        var iaId3: String? = null
        // Only a placeholder; an absent collection time fails the mask check, so this zero never
        // reaches the result.
        var logCollectionTimeSeconds = 0.0f
        var mobileRiskModelResult: MLScoringLog? = null
        // When the decoder reports that elements arrive in declared order, each is read once by
        // index and the mask is set to full without checking.
        if (input.decodeSequentially()) {
            data = input.decodeSerializableElement(descriptor, 0, JsonObject.serializer(), null)
            transactionId = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            checkedAt = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            sdkVersion = input.decodeStringElement(descriptor, 3)
            iaId3 = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            logCollectionTimeSeconds = input.decodeFloatElement(descriptor, 5)
            mobileRiskModelResult = input.decodeNullableSerializableElement(descriptor, 6, MLScoringLogSerializer, null)
            // all seven elements present
            i = 127
        } else {
            var z = true
            while (z) {
                // The decoder returns the index of the next element as it appears in the input, in
                // any order, or DECODE_DONE when none are left.
                when (val decodeElementIndex = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> z = false
                    0 -> {
                        // Passing the value read so far hands a repeated key its earlier value;
                        // setting the bit again leaves the mask unchanged.
                        data = input.decodeSerializableElement(descriptor, 0, JsonObject.serializer(), data)
                        i = i or 1
                    }
                    1 -> {
                        transactionId = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), transactionId)
                        i = i or 2
                    }
                    2 -> {
                        checkedAt = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), checkedAt)
                        i = i or 4
                    }
                    3 -> {
                        sdkVersion = input.decodeStringElement(descriptor, 3)
                        i = i or 8
                    }
                    4 -> {
                        iaId3 = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), iaId3)
                        i = i or 16
                    }
                    5 -> {
                        logCollectionTimeSeconds = input.decodeFloatElement(descriptor, 5)
                        i = i or 32
                    }
                    6 -> {
                        mobileRiskModelResult = input.decodeNullableSerializableElement(descriptor, 6, MLScoringLogSerializer, mobileRiskModelResult)
                        i = i or 64
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // All seven elements are required, the nullable ones too.
        if (i != 127) throwMissingFieldException(i, 127, descriptor)
        // The !! assertions rely on the mask: bits 1 and 8 mean data and sdk_version were read by
        // non-nullable calls. Example: input holding only data, sdk_version and
        // log_collection_time_seconds gives 1 or 8 or 32 = 41, which fails the check above before
        // reaching here.
        return LogsApplicationObject(data!!, transactionId, checkedAt, sdkVersion!!, iaId3, logCollectionTimeSeconds, mobileRiskModelResult)
    }

    /**
     * Writes every element in index order, even null ones, so the output always carries all seven
     * keys the decoder requires.
     */
    override fun serialize(encoder: Encoder, value: LogsApplicationObject) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, JsonObject.serializer(), value.data)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.transactionId)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.checkedAt)
        output.encodeStringElement(descriptor, 3, value.sdkVersion)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.iaId3)
        output.encodeFloatElement(descriptor, 5, value.logCollectionTime)
        output.encodeNullableSerializableElement(descriptor, 6, MLScoringLogSerializer, value.mobileRiskResults)
        output.endStructure(descriptor)
    }
}
