/*
 * A request body that wraps a DeviceIdPayload and is serialized through GdisSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = GdisSerializer::class)
data class GdisApplicationObject(val data : DeviceIdPayload) : ApiRequest
{
	companion object
}
