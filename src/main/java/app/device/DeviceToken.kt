/*
 * Serializable wrapper for a device token string; toString labels it Data.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceToken(val deviceToken: String) {
    override fun toString(): String =
        "Data(deviceToken=$deviceToken)"

    companion object
}
