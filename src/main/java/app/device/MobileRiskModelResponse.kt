package app.device

import kotlinx.serialization.Serializable

/**
 * The serial name "mobile_risk_model_response" (MobileRiskModelResponseSerializer), not the class name, identifies the type in serialized form.
 */
@Serializable(with = MobileRiskModelResponseSerializer::class)
data class MobileRiskModelResponse(
    val data: DeviceModelList
) : ApiResult
