package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data of a [RegistrationResponse]: the risk models and the signature lists the server hands
 * the newly registered device.
 */
@Serializable
data class SignatureResponse(
    @SerialName("mobile_risk_model") val riskModel: MobileRiskModelResponse? = null,
    @SerialName("signature_lists") val signatureLists: List<SignatureList> = emptyList()
) {
    /** Each list's version under its type, "malwareV2" as "malware", as for a lone [SignatureList]. */
    fun responseMap(): Map<String, Any> =
        signatureLists.associate { it.data.type.replace("malwareV2", "malware") to it.data.version }
}
