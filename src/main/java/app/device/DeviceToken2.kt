/*
 * Wraps a single device token string, serialized through EnrollmentDataSerializer, with a custom
 * toString label.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = EnrollmentDataSerializer::class)
data class DeviceToken2(
    val deviceToken: String
) {
    override fun toString(): String = "Data(deviceToken=$deviceToken)"
}
