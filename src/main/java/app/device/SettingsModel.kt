package app.device

import kotlinx.serialization.Serializable

@Serializable
data class SettingsModel(
    val signatureList: List<SignatureList>,
    val mlResponse: MobileRiskModelResponse? = null,
) {
    /**
     * Convert the signature list to a map structure for easier lookup.
     *
     * @return A map from each signature's key (with "malwareV2" replaced by "malware") to its value.
     */
    fun getSignatureMap(): Map<String, String> =
        signatureList.associate {
            // Every "malwareV2" substring becomes "malware". If two entries end with the same key,
            // the later one wins.
            it.data.type.replace("malwareV2", "malware") to it.data.version
        }

    /**
     * The output is labelled "Data(...)", not "SettingsModel(...)".
     */
    override fun toString(): String = "Data(signatureList=$signatureList, mlResponse=$mlResponse)"
}
