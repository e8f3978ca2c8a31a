package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the class name, identifies the type in serialized form.
 */
@SerialName("mobile_risk_model_response")
@Serializable
data class MobileRiskModelResponse(
    val data: DeviceModelList
) : ApiResult
