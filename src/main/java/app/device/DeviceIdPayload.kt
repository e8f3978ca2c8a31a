/*
 * Holds one nullable device identifier, serialized by GdisDataSerializer rather than generated
 * code.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = GdisDataSerializer::class)
data class DeviceIdPayload(val deviceId1: String?) {
    override fun toString(): String = "Data(deviceId1=$deviceId1)"
}
