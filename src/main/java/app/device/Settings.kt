/*
 * Serializable settings: names of disabled logs, a replay-detection part with its own serializer,
 * and a debug-logging flag.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val disabledLogs: List<String>,

    @Serializable(with = ReplayDetectionSerializer::class)
    val replayDetection: ReplayDetection,

    val sdkDebugLoggingStateEnabled: Boolean
)
