/*
 * Holds optional application, app and dex-app deltas, serialized through the custom
 * GroupDeltasSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = GroupDeltasSerializer::class)
data class GroupDeltas(
    val applications: DeltaApplications? = null,
    val apps: DeltaApps? = null,
    val dexApps: DeltaApps? = null,
) {
    companion object {
    }
}
