/*
 * Converts Metadata to and from any kotlinx.serialization format as a fixed structure of twelve
 * named elements. The descriptor fixes each element's name and index, and childSerializers gives
 * the serializer for each index in the same order. Serialize and deserialize both address elements
 * by those indices, so all four must change together when an element is added, removed or
 * reordered. Decoding collects each element into a local, records it in a bit mask, and builds
 * Metadata only once the mask shows all twelve were seen. The file-level suppressions allow use of
 * the library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

/**
 * A single stateless instance whose only field is the descriptor built once at initialization.
 */
public object MetadataSerializer : GeneratedSerializer<Metadata> {
    /**
     * Built once with twelve slots. This object is passed as the generated serializer, so the
     * descriptor can take each element's type from childSerializers.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Metadata", this, 12).apply {
            // Elements are added in index order, so app_sku is index 0 and api_stats is index 11.
            // Passing false marks every element as non-optional, so input that lacks any key, even
            // a nullable one, fails the mask check in deserialize.
            addElement("app_sku", false)
            addElement("build_protection", false)
            addElement("emulator_score", false)
            addElement("emulator_name", false)
            addElement("sdk_version", false)
            addElement("inauthenticate_sdk_version", false)
            addElement("pid", false)
            addElement("device_info", false)
            addElement("transaction_id", false)
            addElement("instruction_set_impact", false)
            addElement("local_log_config", false)
            addElement("api_stats", false)
        }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Index i of this array must hold the serializer for element i. Elements 0, 3 and 8 to 11
        // are wrapped as nullable, so null can be written and read there. Elements 1, 2 and 4 to 7
        // are not nullable.
        return arrayOf<KSerializer<*>>(StringSerializer.nullable, StringSerializer, IntSerializer, StringSerializer.nullable, StringSerializer, StringSerializer, ArrayListSerializer(NameValuePairSerializer), ArrayListSerializer(NameValuePairSerializer), StringSerializer.nullable, DisabledLogsSerializer.nullable, ArrayListSerializer(StringSerializer).nullable, ArrayListSerializer(NameValuePairSerializer).nullable)
    }

    /**
     * Reads one Metadata and accepts the elements either in fixed order or in whatever order the
     * format reports. An element seen twice is decoded again, with its current local passed as the
     * previous value, and the returned value replaces the local.
     */
    public override fun deserialize(decoder: Decoder): Metadata {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Despite its name, this flag only keeps the index loop running; it turns false when the
        // decoder reports the end of the structure.
        var readAll: Boolean = false
        // bit mask of the elements that were read
        var index: Int = 0
        var appSku: String? = null
        var buildProtection: String? = null
        // An Int local cannot start as null, so 0 is only a placeholder. Whether element 2 was
        // really read shows only in bit 4 of the mask.
        var emulatorScore: Int = 0
        var emulatorName: String? = null
        var sdkVersion: String? = null
        var inauthenticateSdkVersion: String? = null
        var pid: List<NameValuePair>? = null
        var deviceInfo: List<NameValuePair>? = null
        var transactionId: String? = null
        var instructionSetImpact: DisabledLogs? = null
        var localLogConfig: List<String>? = null
        var apiStats: List<NameValuePair>? = null
        // This path runs when the format promises every element in descriptor order. Each element
        // is then decoded at its fixed index without asking the decoder which comes next.
        if (compositeDecoder.decodeSequentially()) {
            appSku = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, appSku)
            // Element i sets bit 2 to the power i, from 1 for index 0 up to 2048 for index 11.
            index = index or 1
            buildProtection = compositeDecoder.decodeStringElement(descriptor, 1)
            index = index or 2
            emulatorScore = compositeDecoder.decodeIntElement(descriptor, 2)
            index = index or 4
            emulatorName = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, emulatorName)
            index = index or 8
            sdkVersion = compositeDecoder.decodeStringElement(descriptor, 4)
            index = index or 16
            inauthenticateSdkVersion = compositeDecoder.decodeStringElement(descriptor, 5)
            index = index or 32
            pid = compositeDecoder.decodeSerializableElement(descriptor, 6, ArrayListSerializer(NameValuePairSerializer), pid)
            index = index or 64
            deviceInfo = compositeDecoder.decodeSerializableElement(descriptor, 7, ArrayListSerializer(NameValuePairSerializer), deviceInfo)
            index = index or 128
            transactionId = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, transactionId)
            index = index or 256
            instructionSetImpact = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, DisabledLogsSerializer, instructionSetImpact)
            index = index or 512
            localLogConfig = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, ArrayListSerializer(StringSerializer), localLogConfig)
            index = index or 1024
            apiStats = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, ArrayListSerializer(NameValuePairSerializer), apiStats)
            index = index or 2048
        } else {
            readAll = true
            // Each turn asks the decoder for the next element's index, so keys may arrive in any
            // order.
            while (readAll) {
                val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
                // Any index outside 0 to 11 and other than -1 is reported as an unknown field and
                // aborts decoding.
                when (decodeElementIndex) {
                    -1 -> readAll = false
                    0 -> {
                        appSku = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, appSku)
                        index = index or 1
                    }
                    1 -> {
                        buildProtection = compositeDecoder.decodeStringElement(descriptor, 1)
                        index = index or 2
                    }
                    2 -> {
                        emulatorScore = compositeDecoder.decodeIntElement(descriptor, 2)
                        index = index or 4
                    }
                    3 -> {
                        emulatorName = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, emulatorName)
                        index = index or 8
                    }
                    4 -> {
                        sdkVersion = compositeDecoder.decodeStringElement(descriptor, 4)
                        index = index or 16
                    }
                    5 -> {
                        inauthenticateSdkVersion = compositeDecoder.decodeStringElement(descriptor, 5)
                        index = index or 32
                    }
                    6 -> {
                        pid = compositeDecoder.decodeSerializableElement(descriptor, 6, ArrayListSerializer(NameValuePairSerializer), pid)
                        index = index or 64
                    }
                    7 -> {
                        deviceInfo = compositeDecoder.decodeSerializableElement(descriptor, 7, ArrayListSerializer(NameValuePairSerializer), deviceInfo)
                        index = index or 128
                    }
                    8 -> {
                        transactionId = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, transactionId)
                        index = index or 256
                    }
                    9 -> {
                        instructionSetImpact = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, DisabledLogsSerializer, instructionSetImpact)
                        index = index or 512
                    }
                    10 -> {
                        localLogConfig = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, ArrayListSerializer(StringSerializer), localLogConfig)
                        index = index or 1024
                    }
                    11 -> {
                        apiStats = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, ArrayListSerializer(NameValuePairSerializer), apiStats)
                        index = index or 2048
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // The structure is closed before the mask is checked, so the format has finished consuming
        // it when a missing element is reported.
        compositeDecoder.endStructure(descriptor)
        // Every element is required: a clear bit in the mask fails with a missing-field error.
        if (index != 4095) throwMissingFieldException(index, 4095, descriptor)
        // These !! operators cannot fail once the mask is full. Elements 1, 4, 5, 6 and 7 come
        // from non-null decoders, and the mask proves each was decoded. The nullable locals pass
        // through as they are.
        return Metadata(appSku, buildProtection!!, emulatorScore, emulatorName, sdkVersion!!, inauthenticateSdkVersion!!, pid!!, deviceInfo!!, transactionId, instructionSetImpact, localLogConfig, apiStats)
    }

    /**
     * Writes one Metadata. Nullable elements use the nullable-element calls, so a null value is
     * handed to the format, which decides how to represent it.
     */
    public override fun serialize(encoder: Encoder, value: Metadata) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The elements are written in descriptor order, and beginStructure and endStructure bracket them.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.appId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.buildProtection)
        // emulatorScore is a plain Int, so there is no null case for element 2.
        compositeEncoder.encodeIntElement(descriptor, 2, value.emulatorScore)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.emulatorName)
        compositeEncoder.encodeStringElement(descriptor, 4, value.sdkVersion)
        compositeEncoder.encodeStringElement(descriptor, 5, value.inauthenticateSdkVersion)
        // pid and deviceInfo are non-null lists of NameValuePair. Each is encoded through a new
        // ArrayListSerializer built around that element serializer.
        compositeEncoder.encodeSerializableElement(descriptor, 6, ArrayListSerializer(NameValuePairSerializer), value.pid)
        compositeEncoder.encodeSerializableElement(descriptor, 7, ArrayListSerializer(NameValuePairSerializer), value.deviceInfo)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.transactionId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 9, DisabledLogsSerializer, value.instructionSetImpact)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 10, ArrayListSerializer(StringSerializer), value.localLogConfig)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 11, ArrayListSerializer(NameValuePairSerializer), value.apiStats)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Keeps the interface's default result, since this serializer takes no type arguments.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    /**
     * Returns the one descriptor built at initialization, so serialize, deserialize and outside
     * callers all share it.
     */
    public override val descriptor: SerialDescriptor
        get() = pluginDescriptor
}
