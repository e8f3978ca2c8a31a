/*
 * Holds a DeviceModelList decoded under the mobile_risk_model_version_response serial name, and is
 * an ApiResult.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded body of `mobile_risk_model_version_response`.
 */
@SerialName("mobile_risk_model_version_response")
@Serializable
data class MobileRiskModelVersionResponse(val data: DeviceModelList) : ApiResult {
    companion object
}
