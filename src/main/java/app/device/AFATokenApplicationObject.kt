package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Application object of type "afa_token".
 *
 * @property data the [AfaTokenPayload] content in the App Object.
 */
@Serializable
@SerialName("afa_token")
data class AFATokenApplicationObject(val data: AfaTokenPayload) : ApiRequest {

}
