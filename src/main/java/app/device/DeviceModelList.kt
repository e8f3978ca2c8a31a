/*
 * Serializable holder for a list of MLModel entries, printed as Models(...).
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeviceModelList(
    val models: List<MLModel>
) {
    override fun toString(): String = "Models(models=$models)"
}
