package app.device

import com.belnevio.MMEConstants

internal suspend fun reportEventLambda(
    reporter: SecurityFacade,
    events: Collection<String>,
    force: Boolean,
    priority: MMEConstants.MLEventType,
    suffix: String
): Pair<ApiRequest, LogGenerationResults> {
    // The returned pair keeps the log results next to the request, so callers can use both.
    val logResults = reporter.logCollectionService.collectLogData(events, force)
    val drm = reporter.dataManager.resolve(StorageKeys.drmKey)
    var scoringEvent = reporter.requestFactory.createScoringEvent(
        "Android-MME-FULL-2025.1.1",
        logResults.logsByName,
        suffix,
        drm,
        logResults.timestampText,
        logResults.elapsedMs.toFloat() / 1000.0f,
        null
    )
    return Pair(scoringEvent, logResults)
}
