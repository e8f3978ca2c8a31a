package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Written with type name "gdis" when encoded polymorphically as an ApiRequest.
 */
@Serializable
@SerialName("gdis")
data class GdisApplicationObject(val data : DeviceIdPayload) : ApiRequest
{
	companion object
}
