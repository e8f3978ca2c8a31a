/*
 * Serializable API request named customer_messages_get, carrying an optional UniqueIdRequest
 * encoded through UniqueIdRequestSerializer.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("customer_messages_get")
data class CustomerMessagesGet(
    @Serializable(with = UniqueIdRequestSerializer::class)
    val data: UniqueIdRequest? = null
) : ApiRequest {
    companion object
}
