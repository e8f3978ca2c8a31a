/*
 * Converts DeviceRegistration to and from a structure of thirteen named elements, using
 * kotlinx.serialization internals that the file-level suppression makes reachable. The descriptor
 * fixes each element's name and index, and childSerializers gives each index its serializer.
 * deserialize and serialize both address elements by those same indices, so all four lists must be
 * kept in step when a field is added, removed or reordered. Decoding records in a bitmask which
 * indices it has seen and rejects input that lacks any of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Keeps no state between calls beyond the descriptor; every call opens its own composite decoder
 * or encoder.
 */
object RegistrationRequestDataSerializer :
    GeneratedSerializer<DeviceRegistration> {
    /**
     * The count 13 must equal the number of addElement calls below. Each element's position in
     * that list is its index throughout the file.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.models.appobjects.RegistrationRequest.Data",
            RegistrationRequestDataSerializer, 13
        ).apply {
            // Every element is added with isOptional false, so none has a default, and a format
            // must find all of them in the input.
            addElement("accountGUID", false)
            addElement("broadcastSupported", false)
            // The property iaId3 travels under the key ia_id_3; this name is the only place where
            // the wire key and the Kotlin name differ.
            addElement("ia_id_3", false)
            addElement("pid", false)
            addElement("platform", false)
            addElement("publicEncryptionKey", false)
            addElement("publicSigningKey", false)
            addElement("requireSiglist", false)
            addElement("sdkVersion", false)
            addElement("status", false)
            addElement("supportsRegResponse", false)
            addElement("type", false)
            addElement("wifiMacAddress", false)
        }


    /**
     * One serializer per element, in index order. Only entries 0, 2 and 11 are nullable, matching
     * the String? values passed to DeviceRegistration, and entry 3 is the list of NameValuePair.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            ListSerializer(NameValuePairSerializer),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer()
        )

    /**
     * Reads the thirteen elements into locals and then builds DeviceRegistration positionally, so
     * the constructor arguments must stay in index order 0 to 12.
     */
    override fun deserialize(decoder: Decoder): DeviceRegistration {
        // Bit i is set once element i has been read, so all thirteen bits together give 8191,
        // which is 2^13 - 1.
        var bitMask0 = 0
        // These initial values never reach the constructor: the mask check below throws unless
        // every element was assigned, so "" and false serve only as definite assignment.
        var local0: String? = null
        var local1 = false
        var local2: String? = null
        var local3: List<NameValuePair>? = null
        var local4 = ""
        var local5 = ""
        var local6 = ""
        var local7 = false
        var local8 = ""
        var local9 = ""
        var local10 = false
        var local11: String? = null
        var local12 = ""
        val composite = decoder.beginStructure(descriptor)
        // Sequential mode applies when the decoder reports that it supplies every element in
        // descriptor order, so each one is read once by index without calling decodeElementIndex.
        if (composite.decodeSequentially()) {
            // null is passed as previousValue because this element has not been read yet.
            local0 = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                null
            )
            local1 = composite.decodeBooleanElement(descriptor, 1)
            local2 =
                composite.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    null
                )
            local3 =
                composite.decodeSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(NameValuePairSerializer),
                    null
                )
            local4 = composite.decodeStringElement(descriptor, 4)
            local5 = composite.decodeStringElement(descriptor, 5)
            local6 = composite.decodeStringElement(descriptor, 6)
            local7 = composite.decodeBooleanElement(descriptor, 7)
            local8 = composite.decodeStringElement(descriptor, 8)
            local9 = composite.decodeStringElement(descriptor, 9)
            local10 = composite.decodeBooleanElement(descriptor, 10)
            local11 =
                composite.decodeNullableSerializableElement(
                    descriptor,
                    11,
                    String.serializer(),
                    null
                )
            local12 = composite.decodeStringElement(descriptor, 12)
            // Every index was read above, so all thirteen bits are set at once instead of one by
            // one.
            bitMask0 = 8191
        } else {
            // Elements may arrive in any order, and any may be absent or repeated. Each branch
            // stores its value and ORs in its bit; for example, element 3 sets 8 and element 12
            // sets 4096.
            loop@ while (true) {
                val index = composite.decodeElementIndex(descriptor)
                // -1 signals the end of the structure; an index outside 0 to 12 raises
                // UnknownFieldException.
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        // The current local0 is handed in as previousValue; for a plain string the
                        // later read replaces it.
                        local0 = composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            local0
                        )
                        bitMask0 = bitMask0.or(1)
                    }
                    1 -> {
                        // Repeating a boolean or string element overwrites the local, and ORing
                        // the same bit again leaves the mask unchanged.
                        local1 = composite.decodeBooleanElement(descriptor, index)
                        bitMask0 = bitMask0.or(2)
                    }
                    2 -> {
                        local2 =
                            composite.decodeNullableSerializableElement(
                                descriptor,
                                index,
                                String.serializer(),
                                local2
                            )
                        bitMask0 = bitMask0.or(4)
                    }
                    3 -> {
                        // If pid appears twice, the earlier list is handed to ListSerializer as
                        // previousValue.
                        local3 =
                            composite.decodeSerializableElement(
                                descriptor,
                                index,
                                ListSerializer(NameValuePairSerializer),
                                local3
                            )
                        bitMask0 = bitMask0.or(8)
                    }
                    4 -> {
                        local4 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0.or(16)
                    }
                    5 -> {
                        local5 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0.or(32)
                    }
                    6 -> {
                        local6 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0.or(64)
                    }
                    7 -> {
                        local7 = composite.decodeBooleanElement(descriptor, index)
                        bitMask0 = bitMask0.or(128)
                    }
                    8 -> {
                        local8 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0.or(256)
                    }
                    9 -> {
                        local9 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0.or(512)
                    }
                    10 -> {
                        local10 = composite.decodeBooleanElement(descriptor, index)
                        bitMask0 = bitMask0.or(1024)
                    }
                    11 -> {
                        local11 = composite.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            String.serializer(),
                            local11
                        )
                        bitMask0 = bitMask0.or(2048)
                    }
                    12 -> {
                        local12 = composite.decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0.or(4096)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before the completeness check. For example, if wifiMacAddress
        // never appears, the mask is 4095; 4095 and 8191 gives 4095, not 8191, so
        // throwMissingFieldException receives the seen mask and the full mask and reports the
        // absent element.
        composite.endStructure(descriptor)
        // All thirteen elements are required.
        if (8191 != (bitMask0 and 8191)) throwMissingFieldException(bitMask0, 8191, descriptor)
        // local3!! cannot fail here, because the mask check guarantees that element 3 was decoded
        // by the non-null list serializer.
        return DeviceRegistration(
            local0,
            local1,
            local2,
            local3!!,
            local4,
            local5,
            local6,
            local7,
            local8,
            local9,
            local10,
            local11,
            local12,
        )
    }

    /**
     * Writes all thirteen elements on every call, including the three nullable ones. Whether a
     * null value is emitted or left out is decided by the format.
     */
    override fun serialize(encoder: Encoder, value: DeviceRegistration) {
        val composite = encoder.beginStructure(descriptor)
        // The same thirteen indices as the descriptor.
        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.accountGUID)
        composite.encodeBooleanElement(descriptor, 1, value.broadcastSupported)
        // iaId3 is written under the ia_id_3 key taken from the descriptor.
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.iaId3)
        // pid is the only list element; NameValuePairSerializer writes each entry inside it.
        composite.encodeSerializableElement(descriptor, 3, ListSerializer(NameValuePairSerializer), value.pid)
        composite.encodeStringElement(descriptor, 4, value.platform)
        composite.encodeStringElement(descriptor, 5, value.publicEncryptionKey)
        composite.encodeStringElement(descriptor, 6, value.publicSigningKey)
        composite.encodeBooleanElement(descriptor, 7, value.requireSiglist)
        composite.encodeStringElement(descriptor, 8, value.sdkVersion)
        composite.encodeStringElement(descriptor, 9, value.status)
        composite.encodeBooleanElement(descriptor, 10, value.supportsRegResponse)
        composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.type)
        composite.encodeStringElement(descriptor, 12, value.wifiMacAddress)
        // endStructure must come after the last element so that the encoder can close the
        // structure.
        composite.endStructure(this.descriptor)
    }
}
