package app.device

import kotlinx.serialization.Serializable

@Serializable(with = NameValuePairSerializer::class)
data class NameValuePair(
    val name: String,
    val value: String?,

    ) {
    /**
     * Log output shows the class name as the label.
     */
    override fun toString(): String = "NameValuePair(name=$name, value=$value)"

    companion object;
}
