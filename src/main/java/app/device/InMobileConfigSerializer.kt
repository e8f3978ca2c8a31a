/*
 * Converts InMobileConfig to and from a kotlinx.serialization structure of eight elements:
 * accountID and serverKeys are required, and the other six are nullable optional values. The
 * descriptor's element order fixes indexes 0 to 7, and childSerializers, both decode paths, the
 * presence mask and the encoder's index arithmetic all follow that order. Decoding reads elements
 * between beginStructure and endStructure into locals, records each one in a bit mask, then
 * rejects input lacking either required element before building the object. Nested serverKeys go
 * through InMobileServerKeysSerializer, and sigListUpdateInterval is the only numeric element,
 * read and written with IntSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object InMobileConfigSerializer : GeneratedSerializer<InMobileConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.belnevio.InMobileConfig",
            this,
            8,
        ).apply {
            // The false flag marks accountID and serverKeys as required; elements added with true
            // may be absent from the input and then decode to null.
            addElement("accountID", false)
            addElement("serverKeys", false)
            addElement("appID", true)
            addElement("advertisingID", true)
            addElement("registerURL", true)
            addElement("logURL", true)
            addElement("sigListUpdateInterval", true)
            addElement("burstURL", true)
        }

    /**
     * Entries line up by index with the descriptor; the nullable wrappers on indexes 2 to 7 let
     * those elements carry an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            InMobileServerKeysSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): InMobileConfig {
        val descriptor = descriptor

        var dec0: String? = null
        var dec1: InMobileServerKeys? = null
        var dec2: String? = null
        var dec3: String? = null
        var dec4: String? = null
        var dec5: String? = null
        var dec6: Int? = null
        var dec7: String? = null
        // Bit n is set once element n has been decoded
        var seen: Int
        val decoder1 = decoder.beginStructure(descriptor)
        // When the format decodes sequentially, all eight elements arrive in order, so each is
        // read once with no prior value and every mask bit, 0xFF, is set.
        if (decoder1.decodeSequentially()) {
            dec0 = decoder1.decodeStringElement(descriptor, 0)
            dec1 =
                decoder1.decodeSerializableElement<InMobileServerKeys>(
                    descriptor,
                    1,
                    InMobileServerKeysSerializer,
                    null,
                )
            // Nullable reads accept an explicit null from the input as well as a value.
            dec2 = decoder1.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            dec3 = decoder1.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            dec4 = decoder1.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            dec5 = decoder1.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            dec6 = decoder1.decodeNullableSerializableElement(descriptor, 6, IntSerializer, null)
            dec7 = decoder1.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            seen = 0xFF
        } else {
            seen = 0
            loop@ while (true) {
                // decodeElementIndex returns the index of the next element in whatever order the
                // input holds them, or DECODE_DONE at the end; any index outside 0 to 7 raises
                // UnknownFieldException.
                when (val iNdEx = decoder1.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        // accountID is non-null, so it uses the plain string read; a repeated key
                        // overwrites the earlier value.
                        dec0 = decoder1.decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }

                    1 -> {
                        // If the key repeats, the earlier serverKeys is passed as the previous
                        // value, so the format decides whether to merge or replace it.
                        dec1 =
                            decoder1.decodeSerializableElement(
                                descriptor,
                                1,
                                InMobileServerKeysSerializer,
                                dec1,
                            )
                        seen = seen or 0x2
                    }

                    2 -> {
                        dec2 =
                            decoder1.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                StringSerializer,
                                dec2,
                            )
                        seen = seen or 0x4
                    }

                    3 -> {
                        dec3 =
                            decoder1.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                StringSerializer,
                                dec3,
                            )
                        seen = seen or 0x8
                    }

                    4 -> {
                        dec4 =
                            decoder1.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                StringSerializer,
                                dec4,
                            )
                        seen = seen or 0x10
                    }

                    5 -> {
                        dec5 =
                            decoder1.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                StringSerializer,
                                dec5,
                            )
                        seen = seen or 0x20
                    }

                    6 -> {
                        dec6 =
                            decoder1.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                IntSerializer,
                                dec6,
                            )
                        seen = seen or 0x40
                    }

                    7 -> {
                        dec7 =
                            decoder1.decodeNullableSerializableElement(
                                descriptor,
                                7,
                                StringSerializer,
                                dec7,
                            )
                        // 0x80 is bit 7, the last element; a fully populated input ends the loop
                        // with seen equal to 0xFF.
                        seen = seen or 0x80
                    }

                    else -> throw UnknownFieldException(iNdEx)
                }
            }
        }
        // endStructure follows the loop so the format consumes the end of the structure before the
        // result is built.
        decoder1.endStructure(descriptor)
        // The mask tells which elements were present. With only accountID and serverKeys it is
        // 0x1 | 0x2 = 0x3; an absent optional element keeps its default, null.
        if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        // Because the mask check passed, dec0 and dec1 were both decoded and the !! assertions
        // hold; for example, input with only accountID gives seen 0x1, fails the check and reports
        // serverKeys missing before reaching here.
        return InMobileConfig(
            dec0!!,
            dec1!!,
            dec2,
            dec3,
            dec4,
            dec5,
            dec6,
            dec7,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: InMobileConfig,
    ) {
        val descriptor = descriptor
        val encoder1 =
            encoder.beginStructure(descriptor)
        // Elements are written between beginStructure and endStructure, mirroring deserialize;
        // an optional one still null is left out unless the format encodes defaults.
        encoder1.encodeStringElement(descriptor, 0, value.accountID)
        // serverKeys is always written, as a nested structure produced by
        // InMobileServerKeysSerializer.
        encoder1.encodeSerializableElement(descriptor, 1, InMobileServerKeysSerializer, value.serverKeys)
        // The list order must match descriptor indexes 2 to 5, since each index is the position
        // plus 2: appID at i 0 becomes element 2 and logURL at i 3 becomes element 5, so
        // reordering the list would write values under the wrong names.
        val optional = listOf(value.appID, value.advertisingID, value.registerURL, value.logURL)
        optional.forEachIndexed { i, v ->
            if (encoder1.shouldEncodeElementDefault(descriptor, i + 2) || v != null) {
                encoder1.encodeNullableSerializableElement(descriptor, i + 2, StringSerializer, v)
            }
        }
        // sigListUpdateInterval needs IntSerializer, so it cannot share the string loop above.
        if (encoder1.shouldEncodeElementDefault(descriptor, 6) || value.sigListUpdateInterval != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.sigListUpdateInterval)
        }
        // burstURL sits at index 7, after the Int element, which also keeps it out of the loop.
        if (encoder1.shouldEncodeElementDefault(descriptor, 7) || value.burstURL != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.burstURL)
        }
        // Closing the structure after the last element completes the encoded object.
        encoder1.endStructure(descriptor)
    }
}
