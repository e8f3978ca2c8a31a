package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoEntry(
    val name: String,
    val value: String?,

    ) {
    /**
     * Log output shows the label NameValuePair, not the class name.
     */
    override fun toString(): String = "NameValuePair(name=$name, value=$value)"

    companion object;
}
