@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ServerInstructionSetSerializer : GeneratedSerializer<ServerInstructionSet> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("server_instruction_set", this, 1).apply {
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ConfigBundleSerializer)

    override fun deserialize(decoder: Decoder): ServerInstructionSet {
        var seen1: Int
        var local0: ConfigBundle?
        val tmp = descriptor
        val input = decoder.beginStructure(tmp)
        var done: Boolean
        // In sequential mode the format fixes the element order, so the only field is read
        // directly.
        if (input.decodeSequentially()) {
            local0 = input.decodeSerializableElement(tmp, 0, ConfigBundleSerializer, null)
            seen1 = 1
        } else {
            done = false
            seen1 = 0
            local0 = null
            // Indices are read until -1, which means the structure is done. Any index other than 0
            // throws UnknownFieldException.
            while (!done) {
                val index = input.decodeElementIndex(tmp)
                when (index) {
                    -1 -> done = true
                    0 -> {
                        local0 = input.decodeSerializableElement(tmp, 0, ConfigBundleSerializer, local0)
                        // Bit 0 records that data was present, so a mask of 0 means it never
                        // appeared.
                        seen1 = seen1 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(tmp)
        // The mask tells whether data was decoded; it is required.
        if (1 != (seen1 and 1)) throwMissingFieldException(seen1, 1, tmp)
        return ServerInstructionSet(local0!!)
    }

    override fun serialize(encoder: Encoder, value: ServerInstructionSet) {
        val tmp = descriptor
        val output = encoder.beginStructure(tmp)
        // The fields are written between beginStructure and endStructure.
        output.encodeSerializableElement(tmp, 0, ConfigBundleSerializer, value.data)
        output.endStructure(tmp)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
