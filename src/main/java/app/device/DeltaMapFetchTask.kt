package app.device

/** Passes the given parameters to the repository, leaving its other arguments at their defaults. */
internal class DeltaMapFetchTask(
    private val repository: TelemetryManager,
    private val deltaParams: Map<String, String>
) {
    /**
     * Values in the returned map may be null; callers must check entries.
     */
    suspend operator fun invoke(): Map<String, Any?> = repository.awaitCustomLog(deltaParams)
}
