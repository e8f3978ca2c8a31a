package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list of signatures, serialized under the name `signature_list`.
 */
@Serializable
@SerialName("signature_list")
data class SignatureList(val data: SignatureData) : ApiResult
