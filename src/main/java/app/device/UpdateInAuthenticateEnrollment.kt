/*
 * A serializable ApiRequest carrying a DeviceToken, identified by the serial name
 * update_inauthenticate_enrollment.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("update_inauthenticate_enrollment")
@Serializable
data class UpdateInAuthenticateEnrollment(
    val data: DeviceToken,
) : ApiRequest
