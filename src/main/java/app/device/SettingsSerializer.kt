/*
 * Converts Settings to and from any kotlinx.serialization format as three elements: a string list,
 * a ReplayDetection and a boolean. The descriptor is built once in init and fixes the element
 * names and indexes that deserialize, serialize and childSerializers share. deserialize either
 * reads the elements in fixed order or loops over whatever indexes the decoder reports, recording
 * each in a bitmask, and rejects input missing any of the three. The file-level suppression gives
 * access to the library's internal GeneratedSerializer and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serial name, element order and indexes here must match Settings.
 */
@OptIn(InternalSerializationApi::class)
object SettingsSerializer : GeneratedSerializer<Settings> {
    public override val descriptor: SerialDescriptor

    init {
        // The order of the element calls assigns indexes 0, 1 and 2, which every decode and encode
        // call below refers to.
        val serialClassDesc: SerialDescriptor = buildClassSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.Settings") {
            element("disabled_logs", ListSerializer(String.serializer()).descriptor)
            element("replay_detection", ReplayDetectionSerializer.descriptor)
            element("sdk_debug_logging_state_enabled", Boolean.serializer().descriptor)
        }
        descriptor = serialClassDesc
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The serializers must appear in descriptor index order: list, replay detection, boolean.
        val elementSerializers = arrayOf<KSerializer<*>>(ListSerializer(String.serializer()), ReplayDetectionSerializer, Boolean.serializer())
        return elementSerializers
    }

    override fun deserialize(decoder: Decoder): Settings {
        val descriptor = descriptor
        val local: CompositeDecoder = decoder.beginStructure(descriptor)
        var disabledLogs: List<String>? = null
        var replayDetection: ReplayDetection? = null
        // false is only a placeholder, because the bitmask check still demands that the boolean be
        // present.
        var debugLoggingEnabled = false
        var seen: Int
        // A decoder returns true here only when it guarantees all elements in index order, so each
        // field is read once and seen jumps straight to 7.
        if (local.decodeSequentially()) {
            disabledLogs = local.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), null)
            replayDetection = local.decodeSerializableElement(descriptor, 1, ReplayDetectionSerializer, null)
            debugLoggingEnabled = local.decodeBooleanElement(descriptor, 2)
            seen = 7
        } else {
            var reading = true
            seen = 0
            while (reading) {
                when (val index = local.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        // If index 0 repeats, it decodes again with the earlier list passed in as
                        // the old value, and sets the same bit again.
                        disabledLogs = local.decodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), disabledLogs)
                        seen = seen or 1
                    }
                    1 -> {
                        replayDetection = local.decodeSerializableElement(descriptor, 1, ReplayDetectionSerializer, replayDetection)
                        seen = seen or 2
                    }
                    2 -> {
                        debugLoggingEnabled = local.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> {
                        // Any index other than 0 to 2 or DECODE_DONE aborts decoding.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }

        // The structure is closed before the presence check, so incomplete input is still consumed
        // to its end before the throw.
        local.endStructure(descriptor)
        // The bitmask tells which fields were present, e.g. 5 means the replay_detection
        // bit is unset; all three are required.
        if (7 != (seen and 7)) throwMissingFieldException(seen, 7, descriptor)
        // The !! operators hold once the check passes, because bits 1 and 2 are set only right
        // after those fields are assigned. For example, seen 3 fails the check, since 3 and 7 give
        // 3.
        return Settings(disabledLogs!!, replayDetection!!, debugLoggingEnabled)
    }

    override fun serialize(encoder: Encoder, value: Settings) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // All three elements are written unconditionally, in the same index order that the
        // sequential decode path reads.
        output.encodeSerializableElement(descriptor, 0, ListSerializer(String.serializer()), value.disabledLogs)
        output.encodeSerializableElement(descriptor, 1, ReplayDetectionSerializer, value.replayDetection)
        output.encodeBooleanElement(descriptor, 2, value.sdkDebugLoggingStateEnabled)
        output.endStructure(descriptor)
    }
}
