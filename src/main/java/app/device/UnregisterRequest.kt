/*
 * API request with no fields, serialized under the type name "unregister".
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("unregister")
class UnregisterRequest : ApiRequest
