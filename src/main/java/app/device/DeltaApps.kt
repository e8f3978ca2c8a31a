/*
 * Holds maps of string keys to added and removed string lists; both maps default to null.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class DeltaApps(
    val additions: Map<String, List<String>>? = null,
    val deletions: Map<String, List<String>>? = null
)
