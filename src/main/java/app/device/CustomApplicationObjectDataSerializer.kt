// Uses the serialization plugin's internal types, as generated serializers do
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes LogEvent as a structure of three elements, name, occurred_at and vars, using
 * the plugin's internal serializer types.
 */
object CustomApplicationObjectDataSerializer : GeneratedSerializer<LogEvent> {

    /**
     * The order of the elements fixes the indexes 0, 1 and 2 that both reading and writing use;
     * none of the three is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.appobjects.CustomApplicationObject.Data", this, 3).apply {
            addElement("name", false)
            addElement("occurred_at", false)
            addElement("vars", false)
        }


    /**
     * These are listed in the same index order as the descriptor: two strings, then a map from
     * string to string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, LinkedHashMapSerializer(StringSerializer, StringSerializer))
    }

    override fun deserialize(decoder: Decoder): LogEvent {
        return deserializeLogEvent(decoder)
    }

    /**
     * Decodes the three fields and records each one it sees as a bit (name 1, occurred_at 2, vars
     * 4), so completeness can be checked once the structure ends.
     */
    private fun deserializeLogEvent(decoder: Decoder): LogEvent {
        var bitMask = 0
        var theName: String? = null
        var theOccurrance: String? = null
        var fieldList: Any? = null

        val objDescriptor: SerialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(objDescriptor)

        var updating = true

        // When the format delivers elements in order, all three are read directly by index and the
        // mask is set to 7 (1+2+4) at once.
        if (compositeDecoder.decodeSequentially()) {
            theName = compositeDecoder.decodeStringElement(objDescriptor, 0)
            theOccurrance = compositeDecoder.decodeStringElement(objDescriptor, 1)
            fieldList = compositeDecoder.decodeSerializableElement(
                objDescriptor,
                2,
                LinkedHashMapSerializer(StringSerializer, StringSerializer),
                null
            )
            bitMask = 7
        } else {
            // Otherwise indexes arrive in the order the input has them; -1 marks the end, and any
            // index outside 0 to 2 throws UnknownFieldException.
            while (updating) {
                val index = compositeDecoder.decodeElementIndex(objDescriptor)
                when (index) {
                    -1 -> updating = false

                    // If an element repeats, the later value replaces the earlier one, and its bit
                    // is simply set again.
                    0 -> {
                        theName =
                            compositeDecoder.decodeStringElement(objDescriptor, 0)
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        theOccurrance =
                            compositeDecoder.decodeStringElement(objDescriptor, 1)
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        fieldList =
                            compositeDecoder.decodeSerializableElement(
                                objDescriptor,
                                2,
                                LinkedHashMapSerializer(StringSerializer, StringSerializer),
                                fieldList
                            )
                        bitMask = bitMask or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(objDescriptor)
        // The seen-fields mask reports missing fields
        if (bitMask != 7) throwMissingFieldException(bitMask, 7, objDescriptor)
        // For example, input with name and vars but no occurred_at gives a mask of 1|4 = 5, so the
        // check above throws; reaching this line means all three fields were set, so the non-null
        // assertions hold.
        @Suppress("UNCHECKED_CAST")
        return LogEvent(theName!!, theOccurrance!!, fieldList as Map<String, String>)

    }

    /**
     * Writes the three elements in descriptor order with the same map serializer used for reading,
     * so output decodes back through deserializeLogEvent.
     */
    override fun serialize(
        encoder: Encoder,
        customApplicationObjectData: LogEvent
    ) {
        val objDescriptor: SerialDescriptor = descriptor
        val json = encoder.beginStructure(objDescriptor)
        // All fields are written between beginStructure and endStructure.
        json.encodeStringElement(objDescriptor, 0, customApplicationObjectData.name)
        json.encodeStringElement(objDescriptor, 1, customApplicationObjectData.occurredAt)
        json.encodeSerializableElement(objDescriptor, 2, LinkedHashMapSerializer(StringSerializer, StringSerializer), customApplicationObjectData.vars)
        json.endStructure(objDescriptor)
    }
}
