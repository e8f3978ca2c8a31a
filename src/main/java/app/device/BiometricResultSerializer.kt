/*
 * Reads and writes a two-field result object through kotlinx.serialization: a nullable result
 * string at index 0 and a required date string at index 1. The descriptor fixes element names and
 * order. Deserialize fills the fields either in one sequential pass or by looping over decoded
 * indices, and records which ones it saw. Serialize always writes both fields in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.StringSerializer

object BiometricResultSerializer : GeneratedSerializer<BiometricResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.core.api.BiometricService.BiometricResult", this, 2).apply {
            // Both elements are marked non-optional, so each key must appear in the input even
            // though result's value may be null.
            addElement("result", false)
            addElement("date", false)
        }

    /**
     * The order matches the element indices: the nullable string for result, then the plain string
     * for date.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer)

    override fun deserialize(decoder: Decoder): BiometricResult {
        var result: String? = null
        var date: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0
        decoder.beginStructure(descriptor).also { dec ->
            if (dec.decodeSequentially()) {
                result = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                date = dec.decodeStringElement(descriptor, 1)
                // A sequential decoder supplies every element in order, so both bits are set at
                // once.
                seen = 3
            } else {
                var done = false
                while (!done) {
                    when (val index = dec.decodeElementIndex(descriptor)) {
                        -1 -> done = true
                        0 -> {
                            // The value decoded so far is passed as the previous value, which
                            // matters if the same key appears twice.
                            result = dec.decodeNullableSerializableElement(descriptor, index, StringSerializer, result)
                            seen = seen or 1
                        }
                        1 -> {
                            date = dec.decodeStringElement(descriptor, index)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }.endStructure(descriptor)
        // For example, input with only result gives seen 1, which is not 3, so decoding fails on
        // the missing date; this is why the date!! below cannot meet null.
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        return BiometricResult(result, date!!)
    }

    override fun serialize(encoder: Encoder, value: BiometricResult) {
        encoder.beginStructure(descriptor).also { enc ->
            enc.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.result)
            enc.encodeStringElement(descriptor, 1, value.date)
        }.endStructure(descriptor)
    }
}
