package app.device

import kotlinx.serialization.json.JsonArray

/**
 * Aggregated log data.
 *
 * @property logsByName Raw log entries keyed by name.
 * @property timestamp Generation time.
 * @property timeTakenMs Time taken, in milliseconds.
 * @property details Collection results keyed by name; null for a log whose collection failed.
 */
data class LogGenerationResults(
    val logsByName: Map<String, JsonArray>,
    val timestamp: String,
    val timeTakenMs: Long,
    val details: Map<String, LogCollectionResults?>
)
