package app.device

import kotlinx.serialization.Serializable

/** Application object of type "uba_token"; TokenSerializer writes it with the wire key names. */
@Serializable(with = TokenSerializer::class)
data class TokenApplicationObject(
    val data: UbaToken,
) : ApiRequest
