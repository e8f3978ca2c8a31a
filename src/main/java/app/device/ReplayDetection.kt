/*
 * Serializable record of a status string and a threshold time.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class ReplayDetection(
    val status: String,
    val thresholdTime: Long
)
