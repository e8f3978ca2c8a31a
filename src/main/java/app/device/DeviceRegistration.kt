/*
 * Serializable device registration payload carrying public encryption and signing keys, platform
 * and SDK details, identifiers and capability flags; accountGUID, iaId3 and type accept null.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceRegistration(
    val accountGUID: String?,
    val broadcastSupported: Boolean,
    val iaId3: String?,
    val pid: List<NameValuePair>,
    val platform: String,
    val publicEncryptionKey: String,
    val publicSigningKey: String,
    val requireSiglist: Boolean,
    val sdkVersion: String,
    val status: String,
    val supportsRegResponse: Boolean,
    val type: String?,
    val wifiMacAddress: String,
)
