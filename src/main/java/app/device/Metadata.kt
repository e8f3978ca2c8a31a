/*
 * Immutable record of identifiers, an emulator score and name-value lists, encoded and decoded by
 * MetadataSerializer rather than by a plugin-generated serializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = MetadataSerializer::class)
data class Metadata(
    val appId: String?,

    val buildProtection: String,

    val emulatorScore: Int,

    val emulatorName: String?,

    val sdkVersion: String,

    val inauthenticateSdkVersion: String,

    val pid: List<NameValuePair>,

    val deviceInfo: List<NameValuePair>,

    val transactionId: String?,

    val instructionSetImpact: DisabledLogs?,

    val localLogConfig: List<String>?,

    val apiStats: List<NameValuePair>?
)
