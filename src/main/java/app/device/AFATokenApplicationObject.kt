package app.device

import kotlinx.serialization.Serializable

/**
 * Application object of type "afa_token".
 *
 * @property data the [AfaTokenPayload] content in the App Object.
 */
@Serializable(with = AfaTokenSerializer::class)
data class AFATokenApplicationObject(val data: AfaTokenPayload) : ApiRequest {

}
