/*
 * Collects log data for the given events, reads the stored value under StorageKeys.drmKey, and
 * wraps both in a LogsApplicationObject returned with the raw collection results.
 */
package app.device

import com.belnevio.MMEConstants
import kotlinx.serialization.json.JsonObject

internal suspend fun reportEventLambda(
    reporter: SecurityFacade,
    events: Collection<String>,
    force: Boolean,
    priority: MMEConstants.MLEventType?,
    suffix: String?
): Pair<ApiRequest, LogGenerationResults> {
    val logResults = reporter.logCollectionService.collectLogData(events, force)
    val drm = reporter.dataManager.resolve(StorageKeys.drmKey)
    var scoringEvent = LogsApplicationObject(
        sdkVersion = "Android-MME-FULL-2025.1.1",
        data = JsonObject(logResults.logsByName),
        transactionId = suffix,
        iaId3 = drm,
        checkedAt = logResults.timestamp,
        logCollectionTime = logResults.timeTakenMs.toFloat() / 1000.0f,
        mobileRiskResults = null
    )
    return Pair(scoringEvent, logResults)
}
