package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name identifies the payload when encoded as ApiRequest.
 */
@SerialName("mobile_risk_model_request")
@Serializable(with = MobileRiskRequestSerializer::class)
data class MobileRiskModelRequest(val data: ModelsPayload) : ApiRequest
