/*
 * API request wrapping one DeviceToken2, serialized under the type name
 * "inauthenticate_enrollment".
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("inauthenticate_enrollment")
data class InAuthenticateEnrollment(val data: DeviceToken2) : ApiRequest
