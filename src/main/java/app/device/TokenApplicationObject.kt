package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Application object of type "uba_token"; data goes through UbaTokenDataSerializer (wire key
 * names), the same form TokenSerializer writes.
 */
@Serializable
@SerialName("uba_token")
data class TokenApplicationObject(
    @Serializable(with = UbaTokenDataSerializer::class)
    val data: UbaToken,
) : ApiRequest
