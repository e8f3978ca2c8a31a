package app.device

/**
 * Result of [EmulatorDetector.detect]: retries is the emulator score (number of indicators
 * found) and token the name of the emulator recognised, or null; sent as emulator_score and
 * emulator_name in the request metadata.
 */
data class DetectionResult(
    val retries: Int,
    val token: String?
)
